/*
 * Stand-in for the QuickBlox chat SDK (see QBSettings): the chat user the app logs in as.
 */
package com.quickblox.users.model;

public class QBUser {
    private Integer id;
    private String password;

    public Integer getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
