package com.velrirex.pelveza.interactor.remote;

import android.app.Application;

import com.velrirex.pelveza.config.App;
import com.velrirex.pelveza.config.DataFilePaths;
import com.velrirex.pelveza.interactor.EventBus;
import com.velrirex.pelveza.interactor.bean.AdInfo;
import com.velrirex.pelveza.interactor.bean.DailySpeech;
import com.velrirex.pelveza.interactor.bean.TabModel;
import com.velrirex.pelveza.interactor.event.BaseEvent;
import com.velrirex.pelveza.interactor.event.ConstellationEvent;
import com.velrirex.pelveza.interactor.event.FeedbackEvent;
import com.velrirex.pelveza.modules.Model;
import com.velrirex.pelveza.network.StandInSupport;
import com.velrirex.pelveza.utils.FileUtils;
import com.velrirex.pelveza.utils.PreferenceStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import standin.CalendarStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RemoteLoadersTest {
    /**
     * An AtomicReference, because callbacks and bus events may arrive on a thread other than the
     * test's.
     */
    private final AtomicReference<Object> got = new AtomicReference<>();

    @Before
    public void setUp() throws Exception {
        // Runs before each test, so every loader call finds the server started.
        StandInSupport.start();
    }

    private <T> void listen(Class<T> type) {
        // Every event of the type overwrites got. The tests subscribe before calling the loader.
        EventBus.getInstance().observe(type).subscribe(got::set);
    }

    private Object result() throws Exception {
        StandInSupport.await(() -> got.get() != null);
        return got.get();
    }

    @Test
    public void calendarDataStoresThisYearsRestAndWorkDays() throws Exception {
        // The callback receives true once the primary data has loaded.
        new CalendarDataLoader().loadPrimary(got::set);
        assertEquals(true, result());
        // For example, in 2025 both files must contain the text "2025-, so data for the running
        // year is required.
        String year = Calendar.getInstance().get(Calendar.YEAR) + "-";
        assertTrue(FileUtils.readFileAsString(DataFilePaths.restFilePath, "utf-8").contains("\"" + year));
        assertTrue(FileUtils.readFileAsString(DataFilePaths.weekendFilePath, "utf-8").contains("\"" + year));
        // The update time must have been written, which shows the load was recorded in
        // preferences.
        assertTrue(PreferenceStore.getInstance(App.context).getJjdayUpdateTime() > 0);
    }

    @Test
    public void toolkitReplacesModelToolKitAndFile() throws Exception {
        new CalendarDataLoader().loadSecondary(got::set);
        // Unchecked cast, because the secondary callback hands back the tool list as an Object.
        List<Model> tools = (List<Model>) result();
        assertEquals(4, tools.size());
        // The static Model.toolKit is replaced as well, not only returned.
        assertEquals("万年历换算", Model.toolKit.get(0).getName());
        assertTrue(FileUtils.readFileAsString(DataFilePaths.toolkitFilePath, "utf-8").contains("节气百科"));
    }

    @Test
    public void dailySpeechIsCachedAndHandedOver() throws Exception {
        new DailySpeechLoader().load(got::set);
        DailySpeech speech = (DailySpeech) result();
        assertTrue(FileUtils.readFileAsString(DataFilePaths.dailyFilePath, "utf-8").contains(speech.getContent()));
        assertTrue(speech.getPic().endsWith(".png"));
    }

    @Test
    public void constellationOfTheSavedSignIsPosted() throws Exception {
        // The saved sign picks the constellation requested. The answer must name 射手座 as the match,
        // with an index from 1 to 5.
        PreferenceStore.getInstance(App.context).setConstellation("狮子座");
        listen(ConstellationEvent.class);
        // No callback is given, so the result reaches the test only through the
        // ConstellationEvent.
        new ConstellationLoader().load(null);
        ConstellationEvent event = (ConstellationEvent) result();
        assertEquals("射手座", event.constellation.getMatchXingzuo());
        assertTrue(event.constellation.getZhishu() >= 1 && event.constellation.getZhishu() <= 5);
    }

    @Test
    public void adsOfTheRequestedTypeArePostedAsType2() throws Exception {
        listen(BaseEvent.class);
        // Any BaseEvent is accepted, so whichever one is posted is checked. It must be type 2 and
        // carry three ads.
        new AdInfoLoader().load(null, "CALENDAR_TAG");
        BaseEvent event = (BaseEvent) result();
        assertEquals(2, event.type);
        List<AdInfo> ads = (List<AdInfo>) event.getObj();
        assertEquals(3, ads.size());
        // Positions come back as strings, and the third ad's is "3".
        assertEquals("3", ads.get(2).getPosition());
    }

    @Test
    public void feedbackIsPostedAndKept() throws Exception {
        listen(FeedbackEvent.class);
        new FeedbackPoster().post(null, "月历很好用", "13800000000");
        assertEquals(0, ((FeedbackEvent) result()).jsonObj.get("ret").getAsInt());
        assertTrue(CalendarStandIn.feedback().contains("月历很好用|13800000000"));
    }

    @Test
    public void newTabIsHandedOver() throws Exception {
        // The TabModel arrives through the callback, with its position given as a string.
        new TabModelLoader().load(got::set);
        TabModel tab = (TabModel) result();
        assertEquals("发现", tab.getTabName());
        assertEquals("4", tab.getPosition());
    }
}
