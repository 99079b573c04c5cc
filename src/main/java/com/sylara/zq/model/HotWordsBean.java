/*
 * Holds hot search words as plain strings in a list that starts empty.
 */
package com.sylara.zq.model;

import java.util.ArrayList;
import java.util.List;

public class HotWordsBean {
	public List<String> hotWords = new ArrayList<String>();
}
