package vc.k908.drabetro.data.search;

/**
 * определяет порядок, в котором отображаются карточки
 */
public enum SortOrder {

    NONE(null , "По популярности"),
    DATE_DESC("date_desc", "По дате добавления"),
    PRICE_ASC("price_asc", "От дешевых к дорогим"),
    PRICE_DESC("price_desc", "От дорогих к дешевым");

    private final String apiValue;
    private final String label;

    SortOrder(String apiValue, String label) {
        this.apiValue = apiValue;
        this.label = label;
    }

    public String getApiValue() {
        return apiValue;
    }

    @Override
    public String toString() {
        return label;
    }
}
