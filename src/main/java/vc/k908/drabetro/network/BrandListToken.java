/*
 * Captures the generic type ArrayList<Brand> at runtime so Gson can deserialize a JSON array into
 * a list of brands.
 */
package vc.k908.drabetro.network;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import vc.k908.drabetro.data.search.Brand;

class BrandListToken extends TypeToken<ArrayList<Brand>> {
    final DrabetroApiService owner;

    BrandListToken(DrabetroApiService owner) {
        this.owner = owner;
    }

}
