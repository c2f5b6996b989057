/*
 * Fills the list from the tests string array and, when an entry is tapped, records its position as
 * the question set in the static TestClass field before opening StartTest. The intent carries no
 * extras, so StartTest learns the chosen set only through that shared field, which must therefore
 * be written before startActivity.
 */
package com.galronor.DmvAlabama;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The launcher: lists the 15 tests. Choosing the test at position p runs question set p.
 */
public class MainActivity extends AppCompatActivity {

    ListView testList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        testList = findViewById(R.id.testList);
        testList.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
                getResources().getStringArray(R.array.tests)));

        testList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position becomes the set number: tapping the third entry stores 2, and the
                // tests show set 2 covers questions 80 to 119.
                TestClass.questionSet = position;
                Intent openStartTest = new Intent(getApplicationContext(), StartTest.class);
                startActivity(openStartTest);
            }
        });
    }
}
