/*
 * Add, update and delete take whole UserTwitterModel objects. onChange takes an account id, so
 * change notices name the account they concern.
 */
package com.evrevo.tweetypro.databases.dto;

import com.evrevo.tweetypro.model.UserTwitterModel;

import java.util.List;

/**
 * Operations on the cached Twitter users.
 */
public interface UserTwitterDTO {
    boolean addUserTwitter(UserTwitterModel userTwitter);

    boolean updateUserTwitter(UserTwitterModel userTwitterModel);

    void deleteUserTwitter(UserTwitterModel userTwitterModel);

    List<UserTwitterModel> getUserTwitterModels();

    void onChange(long accountId);
}
