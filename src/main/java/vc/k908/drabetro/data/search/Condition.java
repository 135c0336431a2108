package vc.k908.drabetro.data.search;

/**
 * состояние предмета
 */
public enum Condition {

    // 1
    NEW("Новое", 1),
    // 0
    OLD("Б/У", 0),
    ANY("Любое", 2),
    STOCK("Сток", 3);

    private final String label;
    private final int code;

    Condition(String label, int code) {
        this.label = label;
        this.code = code;
    }

    public String getLegacyCode() {
        return code < 2 ? String.valueOf(code) : null;
    }
    public int getCode() {
        return code;
    }

    @Override public String toString() {
        return label;
    }

    public static Condition fromLabel(String label) {
        switch (label) {
            case "Новое":
                return NEW;
            case "Б/У":
                return OLD;
            case "Сток":
                return STOCK;
            case "Любое":
            default:
                return ANY;
        }
    }

    public static Condition fromCode(Integer code) {
        if (code == null) return ANY;
        switch (code) {
            case 0:
                return OLD;
            case 1:
                return NEW;
            case 3:
                return STOCK;
            case 2:
                return ANY;
            default:
                timber.log.Timber.e(new IllegalArgumentException("Unknown condition " + code), "");
                return ANY;
        }
    }
}
