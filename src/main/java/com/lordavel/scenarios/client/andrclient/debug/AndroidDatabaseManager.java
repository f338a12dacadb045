/*
 * Runs the SQL typed into an EditText when the run button is pressed. It shows the first field of
 * the message cursor in a TextView and each result row as one joined line in a ListView. Control
 * passes from the click listener set in onCreate to runQuery, which reads both cursors from the
 * list that getData returns.
 */
package com.lordavel.scenarios.client.andrclient.debug;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lordavel.scenarios.client.andrclient.R;
import com.lordavel.scenarios.client.andrclient.localDAO.ScenariosDataHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Developer screen that runs a typed SQL query through ScenariosDataHelper.getData and lists the
 * column names and rows, or shows the error message.
 */
public class AndroidDatabaseManager extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or they find no views.
        setContentView(R.layout.activity_database_manager);

        final EditText queryView = (EditText) findViewById(R.id.db_query);
        Button runButton = (Button) findViewById(R.id.db_run);
        runButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is read at click time, so each press runs whatever the field holds
                // then.
                runQuery(queryView.getText().toString());
            }
        });
    }

    private void runQuery(String query) {
        ArrayList<Cursor> result = new ScenariosDataHelper(this).getData(query);

        // Index 1 holds the message cursor, and only column 0 of its first row is shown.
        Cursor message = result.get(1);
        message.moveToFirst();
        ((TextView) findViewById(R.id.db_message)).setText(message.getString(0));

        // getData leaves the result cursor on its first row, or null when there are no rows.
        List<String> rows = new ArrayList<>();
        Cursor cursor = result.get(0);
        if (cursor != null) {
            rows.add(TextUtils.join(" | ", cursor.getColumnNames()));
            // A do-while reads the row the cursor already sits on before moving, so the first row
            // is kept. With columns id,name and one row 1,a the list becomes "id | name" then "1 |
            // a".
            do {
                String[] values = new String[cursor.getColumnCount()];
                for (int i = 0; i < values.length; i++) {
                    values[i] = cursor.getString(i);
                }
                rows.add(TextUtils.join(" | ", values));
            } while (cursor.moveToNext());
            cursor.close();
        }
        ((ListView) findViewById(R.id.db_rows)).setAdapter(
                new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
    }
}
