/*
 * Lists gender targets, each pairing the numeric code GenderDeserializer reads from JSON with the
 * label toString returns.
 */
package vc.k908.drabetro.models;

public enum Gender {
    GIRL("Девочке", 0),
    BOY("Мальчику", 1),
    ALL("Мальчику и девочке", 2);

    String label;
    int code;

    Gender(String label, int code) {
        this.label = label;
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        return label;
    }
}
