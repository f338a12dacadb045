package com.lordavel.scenarios.client.andrclient.ui.fragments.utils;

import java.util.LinkedList;
import java.util.List;

/**
 * MenuOptionBuilder class builds up ordered lists of menu option codes and
 * titles that can be used in code where the option menu is built up.
 *
 */
public class MenuOptionBuilder {

    /**
     * The three lists are only filled together in add, so index i in each list describes the same
     * option. The array getters rely on that alignment.
     */
    private final List<String> codes;
    private final List<String> titles;
    private final List<Integer> icons;

    public MenuOptionBuilder() {
        codes = new LinkedList<>();
        titles = new LinkedList<>();
        icons = new LinkedList<>();
    }

    /**
     * The code is also used as the displayed title.
     */
    public void add(String code, int icon) {
        this.add(code, code, icon);
    }

    private void add(String code, String title, int icon) {
        codes.add(code);
        titles.add(title);
        icons.add(icon);
    }

    public String[] getCodeArray() {
        String[] codeArray = new String[codes.size()];
        codes.toArray(codeArray);
        return codeArray;
    }

    public String[] getTitleArray() {
        String[] titleArray = new String[titles.size()];
        titles.toArray(titleArray);
        return titleArray;
    }

    /**
     * Each Integer is unboxed. Values come only from add's int parameter, so none is null.
     */
    public int[] getIconArray() {
        int[] iconArray = new int[icons.size()];
        int i = 0;
        for (Integer v : icons) {
            iconArray[i++] = v;
        }
        return iconArray;
    }
}
