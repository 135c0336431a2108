/*
 * Plain data holder for contact details with creation and update timestamps.
 */
package vc.k908.drabetro.models;

public class ContactInfo {
    public String title;
    public String address;
    public String email;
    public String phone;
    public String website;
    public long createdAt;
    public long updatedAt;
}
