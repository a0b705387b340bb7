/*
 * Nested output of a login reply; userId stays 0 when the JSON lacks it.
 */
package com.quamelio.cd.pojo.login;

public class Output {

    private int userId;

    public int getUserId() {
        return userId;
    }
}
