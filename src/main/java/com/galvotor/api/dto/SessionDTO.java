/*
 * Sign-in or sign-up result: the auth token and its user.
 */
package com.galvotor.api.dto;

import com.galvotor.db.models.User;

public class SessionDTO {
    public String token;
    public User user;
}
