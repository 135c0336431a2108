package vc.k908.drabetro.data.api.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import vc.k908.drabetro.data.api.entities.City;

/**
 * Gson model holding the "cities" list. It does not extend BaseResponse, so it has no status
 * fields.
 */
public class CitiesResponse {

    @SerializedName("cities")
    public List<City> cities;

}
