/*
 * Sign-up request body; Gson sends the private fields as first_name, last_name, email and
 * password, and leaves fields still null out of the JSON.
 */
package com.galvotor.api.forms;

public class UserForm {
    private String firstName;
    private String lastName;
    private String email;
    private String password;

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPassword() {
        return password;
    }
}
