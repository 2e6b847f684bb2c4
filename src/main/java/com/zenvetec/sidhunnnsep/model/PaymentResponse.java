/*
 * The payments reply: a status flag and the entries that History lists when the flag is true.
 */
package com.zenvetec.sidhunnnsep.model;

import java.util.List;

public class PaymentResponse {

    private boolean status;
    private List<PaymentResponseData> data;

    public boolean isStatus() { return status; }
    public List<PaymentResponseData> getData() { return data; }
}
