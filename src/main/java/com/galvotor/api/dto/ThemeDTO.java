/*
 * Theme JSON, nested as settings, then icons, then an icon color.
 */
package com.galvotor.api.dto;

public class ThemeDTO {
    public ThemeSettingsDTO settings;

    public static class ThemeSettingsDTO {
        public IconsDTO icons;
    }

    public static class IconsDTO {
        public String color;
    }
}
