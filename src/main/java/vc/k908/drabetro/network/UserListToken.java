/*
 * Captures the generic type ArrayList<ApiUser> so Gson can deserialize a JSON array into a list of
 * users.
 */
package vc.k908.drabetro.network;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import vc.k908.drabetro.data.api.entities.ApiUser;

class UserListToken extends TypeToken<ArrayList<ApiUser>> {
    final DrabetroApiService owner;

    UserListToken(DrabetroApiService owner) {
        this.owner = owner;
    }

}
