// Stands in for Google Fit's history API: it keeps the data sets it is given, so they can be read back.
package com.google.android.gms.fitness;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataType;

import java.util.ArrayList;
import java.util.List;

public class HistoryApi {
    private final List<DataSet> stored = new ArrayList<>();

    public synchronized void insertData(GoogleApiClient client, DataSet dataSet) {
        if (!client.isConnected()) throw new IllegalStateException("GoogleApiClient is not connected yet.");
        stored.add(dataSet);
    }

    public synchronized List<DataSet> readData(GoogleApiClient client, DataType dataType) {
        List<DataSet> result = new ArrayList<>();
        for (DataSet dataSet : stored) {
            if (dataSet.getDataType() == dataType) result.add(dataSet);
        }
        return result;
    }
}
