/*
 * Gson deserializer that builds a Menu from the menu JSON. It first reads the cafe id, language
 * and version from the required pkid object, then reads the menuUpdated flag and the menu type.
 * Only when the menu is flagged as updated does it fill allergens, quantity rules, categories,
 * placards, combos, the first combosV2 entry, the transition block, selectable allergens, retired
 * placards and flattened placard tags. Nested models are handed to the Gson context. Parse
 * failures are logged and skipped item by item for placards, retired placards, ComboV2 and placard
 * tags, while failures in the other sections propagate out of deserialize.
 */
package com.telneto.bread.network.deserializers;

import app.injection.AppGlobals;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.telneto.bread.common.models.Allergen;
import com.telneto.bread.common.models.Category;
import com.telneto.bread.common.models.Combo;
import com.telneto.bread.common.models.ComboV2;
import com.telneto.bread.common.models.Menu;
import com.telneto.bread.common.models.MenuType;
import com.telneto.bread.common.models.OptSetTag;
import com.telneto.bread.common.models.Placard;
import com.telneto.bread.common.models.PlacardTag;
import com.telneto.bread.common.models.PlacardTagOptSet;
import com.telneto.bread.common.models.PlacardTagPkid;
import com.telneto.bread.common.models.QuantityRuleSet;
import com.telneto.bread.common.models.SelectableAllergen;
import com.telneto.bread.common.utils.StringUtils2;

import logging.Logger2;

import java.lang.reflect.Type;
import java.util.Map;

import javax.inject.Inject;

public class MenuDeserializer extends BaseJsonDeserializer
{
    /**
     * textValidator is assigned here, so it is non-null even if field injection never runs. The
     * getClass call throws if AppGlobals.instance has not been set.
     */
    public MenuDeserializer()
    {
        Logger2.instance.tag("MenuDeserializer");
        AppGlobals.instance.getClass();
        textValidator = new StringUtils2();
    }

    /**
     * Used only for the isBlank checks on langCode and aggregateVersion.
     */
    @Inject
    public StringUtils2 textValidator;

    @Override
    public final Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
    {
        JsonObject obj;
        // The Menu is created before parsing so that a partly filled menu can still be returned
        // when the pkid section fails.
        Menu menu = new Menu();
        obj = json.getAsJsonObject();
        // Only JsonParseException is caught. A failure here leaves the later pkid fields unset,
        // and parsing carries on with menuUpdated.
        try
        {
            JsonObject pkidObj = getRequiredJsonObject(obj, "pkid");
            getRequiredLong(pkidObj, "cafeId");
            menu.setCafeId(getRequiredLong(pkidObj, "cafeId"));
            // A blank langCode is stored as the empty string; any other value is stored as read.
            menu.setLangCode(!textValidator.isBlank(getRequiredString(pkidObj, "langCode")) ? getRequiredString(pkidObj, "langCode") : "");
            if (pkidObj.isJsonObject())
            {
                getRequiredLong(pkidObj, "versionId");
                // The numeric versionId becomes the aggregate version as text, for example 1234
                // becomes "1234".
                menu.setAggregateVersion(String.valueOf(getRequiredLong(pkidObj, "versionId")));
            }
            // When a nested version object exists, its aggregateVersion overwrites the versionId
            // value set just above, so it takes precedence.
            if (pkidObj.has("version"))
            {
                JsonObject versionObj = getRequiredJsonObject(pkidObj, "version");
                if (versionObj.isJsonObject())
                {
                    menu.setAggregateVersion(!textValidator.isBlank(getRequiredString(versionObj, "aggregateVersion")) ? getRequiredString(versionObj, "aggregateVersion") : "");
                }
            }

        } catch (JsonParseException e)
        {
            Logger2.instance.error(e.getMessage(), new Object[0]);
        }

        parseMenuUpdated(obj);
        // Everything in the large block below depends on this flag. A menu not marked updated is
        // returned with only its ids, version, flag and type set.
        menu.setMenuUpdated(parseMenuUpdated(obj));
        // menuType is optional. When the key is absent, the menu type is left untouched.
        if (obj.has("menuType"))
        {
            String menuType = getRequiredString(obj, "menuType");
            if (menuType != null)
            {
                try
                {
                    // valueOf needs an exact, case-sensitive constant name, so an unknown or
                    // differently cased string such as "standard" falls back to MenuType.STANDARD.
                    menu.setMenuType(MenuType.valueOf(menuType));
                } catch (IllegalArgumentException e)
                {
                    menu.setMenuType(MenuType.STANDARD);
                }
            }
        }
        if (menu.isMenuUpdated())
        {
            // getAsJsonArray returns null for a missing key, hence the null check. A present value
            // that is not an array throws ClassCastException instead.
            JsonElement allergensArray = obj.getAsJsonArray("allergens");
            if (allergensArray != null)
            {

                for (JsonElement allergenElement : allergensArray.getAsJsonArray())
                {
                    menu.addAllergen(context.deserialize(allergenElement, Allergen.class));
                }
            }

            JsonElement quantityRuleSetArray = obj.getAsJsonArray("quantityRuleSet");
            if (quantityRuleSetArray != null)
            {
                for (JsonElement quantityRuleSetElement : quantityRuleSetArray.getAsJsonArray())
                {
                    menu.addQuantityRuleSet(context.deserialize(quantityRuleSetElement, QuantityRuleSet.class));
                }
            }

            // Unlike the arrays above, categories, placards and combos are read without a null
            // check, so they must be present whenever the menu is marked updated.
            JsonObject categories = obj.getAsJsonObject("categories");
            java.util.Set<Map.Entry<String, JsonElement>> entries = categories.entrySet();
            // The object keys are ignored; each entry's value is deserialized as a Category in
            // JSON order.
            for (Map.Entry<String, JsonElement> entry : entries)
            {
                menu.addCategory(context.deserialize(entry.getValue().getAsJsonObject(), Category.class));
            }

            JsonObject placards = obj.getAsJsonObject("placards");
            java.util.Set<Map.Entry<String, JsonElement>> plEntries = placards.entrySet();
            for (Map.Entry<String, JsonElement> entry : plEntries)
            {
                // A malformed placard is logged and skipped so that the rest of the menu still
                // loads.
                try {
                    menu.addPlacard(context.deserialize(entry.getValue().getAsJsonObject(), Placard.class));
                }
                catch(JsonParseException e)
                {
                    Logger2.instance.error(e.getMessage(), new Object[0]);
                }
            }

            JsonObject combosObject = obj.getAsJsonObject("combos");
            java.util.Set<Map.Entry<String, JsonElement>> comboEntries = combosObject.entrySet();
            for (Map.Entry<String, JsonElement> entry : comboEntries)
            {
                menu.addCombo(context.deserialize(entry.getValue().getAsJsonObject(), Combo.class));
            }

            if (context != null)
            {
                JsonElement combosV2Element = obj.get("combosV2");
                if (combosV2Element != null && combosV2Element.isJsonArray())
                {
                    JsonArray combosV2Array = combosV2Element.getAsJsonArray();
                    if (!combosV2Array.isEmpty())
                    {
                        // Only the first element of combosV2 is read; any further entries are not
                        // used.
                        JsonElement comboV2Element = combosV2Array.get(0);
                        if (comboV2Element != null && comboV2Element.isJsonObject())
                        {
                            try
                            {
                                ComboV2 combo = context.deserialize(comboV2Element, ComboV2.class);
                                if (combo != null)
                                {
                                    menu.addComboV2(combo);
                                }
                            }
                            catch (JsonParseException e)
                            {
                                Logger2.instance.error("MenuParser Failed to parse ComboV2 %s", e.getMessage());
                            }
                        }
                    }
                }
            }

            // The transition data is stored as raw JSON text rather than parsed into objects here.
            JsonElement menuTransitionElement = obj.getAsJsonObject("menuTransition");
            if (menuTransitionElement != null)
            {
                menu.setMenuTransitionsString(menuTransitionElement.toString());
            }

            JsonElement allowedAllergensArray = obj.getAsJsonArray("allowedAllergens");
            if (allowedAllergensArray != null)
            {

                for (JsonElement allowedAllergenElement : allowedAllergensArray.getAsJsonArray())
                {
                    menu.addSelectableAllergen(context.deserialize(allowedAllergenElement, SelectableAllergen.class));
                }
            }
            // Retired placards go into the same placard collection as active ones and are told
            // apart only by the retired flag set before adding.
            JsonObject retiredPlacards = obj.getAsJsonObject("retiredPlacards");
            if (retiredPlacards != null)
            {
                java.util.Set<Map.Entry<String, JsonElement>> retiredPlEntries = retiredPlacards.entrySet();
                for (Map.Entry<String, JsonElement> entry : retiredPlEntries)
                {
                    try
                    {
                        Placard retPlacard = (Placard) context.deserialize(entry.getValue().getAsJsonObject(), Placard.class);
                        retPlacard.setIsRetired(true);
                        menu.addPlacard(retPlacard);
                    }
                    catch(JsonParseException e)
                    {
                        Logger2.instance.error(e.getMessage(), new Object[0]);
                    }
                }

            }

            // Flattens the nested pkid, optSets and tags structure into one PlacardTag per tag.
            // For example, a placard with 2 opt sets of 3 tags each yields 6 entries, each
            // carrying the placard's cafe, version and placard ids plus its opt set item id and
            // tag.
            JsonArray placardTagsArray = obj.getAsJsonArray("placardTags");
            if (placardTagsArray != null)
            {
                for (JsonElement placardTagElement : placardTagsArray)
                {
                    // A failing entry stops at the point of failure: tags already added from it
                    // stay in the menu, and the loop moves on to the next entry.
                    try
                    {
                        PlacardTagPkid pkid = (PlacardTagPkid) context.deserialize(placardTagElement.getAsJsonObject().getAsJsonObject("pkid"), PlacardTagPkid.class);

                        // optSets, and tags inside each opt set, must be present. A missing array
                        // raises a NullPointerException, which this catch does not handle.
                        JsonArray optSetsArray = placardTagElement.getAsJsonObject().getAsJsonArray("optSets");
                        for (JsonElement optSetsElement : optSetsArray)
                        {
                            PlacardTagOptSet placardTagOptSet = (PlacardTagOptSet) context.deserialize(optSetsElement, PlacardTagOptSet.class);
                            JsonArray tagsArray = optSetsElement.getAsJsonObject().getAsJsonArray("tags");
                            for (JsonElement tagsElement : tagsArray)
                            {
                                OptSetTag optSetTag = (OptSetTag) context.deserialize(tagsElement, OptSetTag.class);

                                PlacardTag placardTag = new PlacardTag();
                                placardTag.setCafeId(pkid.getCafeId());
                                placardTag.setVersionId(pkid.getVersionId());
                                placardTag.setPlacardId(pkid.getPlacardId());
                                placardTag.setOptSetId(placardTagOptSet.getItemId());
                                placardTag.setTagId(optSetTag.getTagId());
                                placardTag.setTagType(optSetTag.getTagType());

                                menu.addPlacardTag(placardTag);
                            }

                        }
                    }
                    catch(JsonParseException e)
                    {
                        Logger2.instance.error(e.getMessage(), new Object[0]);
                    }

                }
            }

        }
        // The menu is returned even when the update block was skipped or the pkid section failed,
        // so the caller always gets a Menu object.
        return menu;
    }
}
