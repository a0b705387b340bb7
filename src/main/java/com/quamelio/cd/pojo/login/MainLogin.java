/*
 * Gson-filled reply with status and ban flags, a message and the Output holding the user id; the
 * Boolean fields stay null when the JSON omits them.
 */
package com.quamelio.cd.pojo.login;

public class MainLogin {

    private Boolean is_banned;
    private Boolean status;
    private String message;
    private Output output;

    public Boolean getIs_banned() {
        return is_banned;
    }

    public Boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public Output getOutput() {
        return output;
    }
}
