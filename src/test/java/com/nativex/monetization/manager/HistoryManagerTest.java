package com.nativex.monetization.manager;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.nativex.monetization.business.GetOfferHistoryResponseData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class HistoryManagerTest {

    private static GetOfferHistoryResponseData entry(String id, int status, String redirectUrl) {
        // An empty redirectUrl gives an entry without a redirect.
        return new Gson().fromJson("{\"Id\":\"" + id + "\",\"Status\":" + status + ",\"RedirectUrl\":\"" + redirectUrl + "\"}",
                GetOfferHistoryResponseData.class);
    }

    @Test
    public void clickDatesAreReadFromTheServerForm() {
        TimeZone zone = TimeZone.getDefault();
        // UTC pins the day the millisecond value falls on, whatever the machine's zone.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        try {
            assertEquals("03/13/11", HistoryManager.calculateDate("/Date(1300000000000)/"));
            assertEquals("Unknown", HistoryManager.calculateDate("/Date(13)/"));
            assertEquals("Unknown", HistoryManager.calculateDate(null));
        } finally {
            // The default zone is restored even when an assertion fails, so other tests keep it.
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void entriesAreAddedOnceAndSortedByStatus() {
        HistoryManager history = HistoryManager.getInstance();
        history.clear();
        String[] ids = { "1", "2", "3", "4", "5" };
        // As the sorted order shows, 2 is pending, 1 verified, 3 expired and 0 unknown.
        int[] statuses = { 3, 1, 2, 0, 2 };
        String[] urls = { "", "", "", "", "http://x" };
        for (int i = 0; i < ids.length; i++) {
            history.add(entry(ids[i], statuses[i], urls[i]));
            // the same entry again, as a later page download brings it
            history.add(entry(new String(ids[i]), statuses[i], urls[i]));
        }
        // Ten adds, five kept.
        assertEquals(5, history.count());

        HistoryManager.sortByStatus();
        StringBuilder order = new StringBuilder();
        for (GetOfferHistoryResponseData e : history.getItems())
            order.append(e.getId());
        // pending with a redirect url, pending, verified, expired, unknown
        assertEquals("53214", order.toString());
        // The singleton is emptied for other tests.
        history.clear();
    }
}
