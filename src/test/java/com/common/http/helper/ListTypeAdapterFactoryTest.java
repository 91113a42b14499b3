package com.common.http.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.quaberio.chargepoint.bean.chargeOrder.PresetComment;

import org.junit.Test;

/** A list field (@JsonAdapter) that the server sends as an array, or as "" / {} when it is empty. */
public class ListTypeAdapterFactoryTest {

    private final Gson gson = new Gson();

    @Test
    public void listFieldReadsArraysAndToleratesEmptyStringOrObject() {
        PresetComment full = gson.fromJson(
                "{\"stationName\":\"S1\",\"presetComment\":[{\"content\":\"fast\"},{\"content\":\"clean\"}]}",
                PresetComment.class);
        assertEquals(2, full.getPresetComment().size());
        assertEquals("clean", full.getPresetComment().get(1).getContent());

        PresetComment blank = gson.fromJson("{\"presetComment\":\"\",\"chargeNum\":3}", PresetComment.class);
        assertTrue(blank.getPresetComment().isEmpty());
        assertEquals(Integer.valueOf(3), blank.getChargeNum()); // the fields after it still read

        assertTrue(gson.fromJson("{\"presetComment\":{}}", PresetComment.class).getPresetComment().isEmpty());
        assertNull(gson.fromJson("{\"presetComment\":null}", PresetComment.class).getPresetComment());
    }
}
