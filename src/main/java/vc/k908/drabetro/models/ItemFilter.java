/*
 * Holds an item's attributes plus a price range and sold flag, with a helper that checks whether
 * it refers to a given item id.
 */
package vc.k908.drabetro.models;

public class ItemFilter {
    public Long itemId;
    public String title;
    public String description;
    public Long createdAt;
    public Long expiresAt;
    public Long updatedAt;
    public String size;
    public String color;
    public String brand;
    public Integer age;
    public String condition;
    public int minPrice;
    public int maxPrice;
    public Integer quantity;
    public Long userId;
    public boolean isSold;
    public String city;

    /**
     * The boxed itemId is unboxed and compared numerically with the argument.
     */
    public boolean matchesId(long itemId) {
        return itemId == this.itemId;
    }
}
