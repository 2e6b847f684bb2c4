/*
 * One history entry: a remark and its date, both as text.
 */
package com.zenvetec.sidhunnnsep.model;

public class PaymentResponseData {

    private String remark, date;

    public String getRemark() { return remark; }
    public String getDate() { return date; }
}
