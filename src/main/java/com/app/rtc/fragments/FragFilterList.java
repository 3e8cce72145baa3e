package com.app.rtc.fragments;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.rtc.R;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A list pane of FragSideProductFilter: loads its rows of type T from the server answer M and
 * shows one checkbox per row, or "Record not available" when there are none.
 */
public abstract class FragFilterList<M, T> extends Fragment {

    RecyclerView list_recyclerView;
    ProgressBar list_progressBar;
    TextView list_noRecord;
    int list_layout;

    public FragFilterList(int list_layout) {
        this.list_layout = list_layout;
    }

    /** The call that loads the pane's list. */
    abstract Call<M> listCall();

    /** The rows of the answer, or null when its status is not true. */
    abstract List<T> listOf(M body);

    /**
     * The adapter that shows the rows. It gets the activity as its context, because it casts it
     * to FiltData: OurProductsAct hands each tick on to FragSideProductFilter.
     */
    abstract RecyclerView.Adapter<?> adapterFor(List<T> list);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View frag_list = inflater.inflate(list_layout, container, false);
        init(frag_list);
        getList();
        return frag_list;
    }

    public void init(View view) {
        list_recyclerView = (RecyclerView) view.findViewById(R.id.filter_list_recycler);
        list_progressBar = (ProgressBar) view.findViewById(R.id.filter_list_progress);
        list_noRecord = (TextView) view.findViewById(R.id.filter_list_empty);
        list_recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    private void getList() {
        list_progressBar.setVisibility(View.VISIBLE);
        listCall().enqueue(new Callback<M>() {
            @Override
            public void onResponse(Call<M> call, Response<M> response) {
                list_progressBar.setVisibility(View.GONE);

                List<T> list = response.isSuccessful() && response.body() != null
                        ? listOf(response.body()) : null;
                if (list != null && list.size() > 0) {
                    list_recyclerView.setAdapter(adapterFor(list));
                } else {
                    list_noRecord.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<M> call, Throwable t) {
                list_progressBar.setVisibility(View.GONE);

                AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
                dialog.setTitle("Alert!!");
                dialog.setMessage("Network Error");
                dialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                dialog.create().show();
            }
        });
    }
}
