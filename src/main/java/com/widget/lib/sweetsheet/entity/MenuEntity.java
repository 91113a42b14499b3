package com.widget.lib.sweetsheet.entity;

/**
 * One row of a SweetSheet menu: the text shown and the code it stands for.
 */
public class MenuEntity {
    /**
     * The list shows only title; code reaches the item listener with the entity.
     */
    public String title;
    public String code;
}
