package com.zenvetec.sidhunnnsep.model;

/**
 * The server's reply to log in, a withdraw request and a chat message.
 */
public class RegistrationResponse {

    private boolean status;
    private String message, token, name;

    public boolean isStatus() { return status; }
    public String getMessage() { return message; }
    public String getToken() { return token; }
    public String getName() { return name; }
}
