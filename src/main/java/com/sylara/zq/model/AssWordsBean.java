/*
 * Holds one keyword string, kw, as a single AssWordsModel list entry.
 */
package com.sylara.zq.model;

public class AssWordsBean {
    public String kw;
}
