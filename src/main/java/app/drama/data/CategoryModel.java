/*
 * Holds a list of callbacks, each taking a list of id-name pairs.
 */
package app.drama.data;

import com.smart.drama.bean.IdNamePair;

import java.util.ArrayList;
import java.util.List;

import util.Callback;

public class CategoryModel {
    private ArrayList<Callback<List<IdNamePair>>> categoryCallbacks = new ArrayList<>();
}
