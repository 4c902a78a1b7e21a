/*
 * A conference as the API returns it, plus its menu items and theme.
 */
package com.galvotor.api.dto;

import com.galvotor.db.models.Conference;
import com.galvotor.db.models.ZMenuItem;

import java.util.List;

public class ConferenceDTO extends Conference {
    public List<ZMenuItem> menuItems;
    public ThemeDTO theme;
}
