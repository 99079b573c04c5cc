package com.sylara.zq.postmodel;

/**
 * Body of AddBankCardPost ("/member/addBankMessage"). bank is the id of the bank picked from
 * BankListPost; the other names follow MineBankCardBean.
 */
public class AddBankCardPostModel extends BasePostModel {
    /**
     * Sent as strings exactly as entered; Gson omits any field left null.
     */
    public String bank;
    public String accountName;
    public String identityCard;
    public String accountNumber;
    public String openingBank;
}
