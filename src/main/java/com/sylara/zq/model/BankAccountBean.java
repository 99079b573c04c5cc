/*
 * Plain holder for one bank account record: holder name, identity card, full and last-four account
 * numbers, bank details, images, state and card type, all as strings.
 */
package com.sylara.zq.model;

public class BankAccountBean {

    public String id;
    public String accountName;
    public String identityCard;
    public String accountNumber;
    public String accountNumberLastfour;
    public String openingBank;
    public String abbreviation;
    public String bankImage;
    public String bankBackgroundImage;
    public String bankName;
    public String state;
    public String cardtype;
}
