/*
 * Lists every stored city as "name, country" and, on a tap, makes that city the home time zone. It
 * stores the city's id in Preferences, posts a HomeTimezoneChangedEvent carrying the id and
 * closes. The rows and the cities list share positions, so a clicked position indexes straight
 * into cities.
 */
package com.zenderel.lunar.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.zenderel.lunar.base.BaseActivity;
import com.zenderel.lunar.event.HomeTimezoneChangedEvent;
import com.zenderel.lunar.util.Preferences;

import java.util.ArrayList;
import java.util.List;

import net.zenderel.models.model.City;

import org.greenrobot.eventbus.EventBus;

public class EditWorldClockActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list is final so the click listener can read it; it is loaded once and not refreshed
        // while the screen is open.
        final List<City> cities = getModel().getWorldClockDatabaseHelper().getAll();
        List<String> names = new ArrayList<>();
        for (City city : cities) {
            names.add(city.getName() + ", " + city.getCountry());
        }
        ListView listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                int cityId = cities.get(position).getId();
                // The preference is written before the event is posted, so a subscriber that reads
                // it on receipt sees the new id.
                Preferences.setHomeTimeZoneId(EditWorldClockActivity.this, cityId);
                EventBus.getDefault().post(new HomeTimezoneChangedEvent(cityId));
                finish();
            }
        });
        setContentView(listView);
    }
}
