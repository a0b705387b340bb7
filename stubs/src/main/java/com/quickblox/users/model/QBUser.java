// Stand-in for QuickBlox's QBUser.
package com.quickblox.users.model;

import java.io.Serializable;

import d.e.c.n.i_2;

public class QBUser implements Serializable {

    private Integer id;
    private String login;
    private String password;
    private String fullName;
    private i_2<String> tags;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public i_2<String> getTags() {
        return tags;
    }

    public void setTags(i_2<String> tags) {
        this.tags = tags;
    }
}
