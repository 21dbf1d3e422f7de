/*
 * Downloads the file at the URL given in the arguments and shows it as a vertically scrolling PDF,
 * with a loading dialog up until the download ends. The download callback keeps the latest file it
 * receives and hands it to the PDF view in onFinished, after which page changes reported by the
 * view update pageNumber.
 */
package com.calneza.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.joanzapata.pdfview.PDFView;
import com.joanzapata.pdfview.listener.OnPageChangeListener;
import com.calneza.utils.DialogUtil;
import com.calneza.videoproject.R;

import java.io.File;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ResContentFragment extends Fragment implements OnPageChangeListener {
    private static final String ARG_PARAM1 = "ResId";
    /**
     * Key for the download URL; onCreate leaves DataUrl null when no arguments were supplied.
     */
    private static final String ARG_PARAM2 = "DataUrl";
    private long ResId;
    private String DataUrl;
    private PDFView pdfView;
    public static final String SAMPLE_FILE = "sample.pdf";
    public static final String ABOUT_FILE = "about.pdf";
    private String pdfName = SAMPLE_FILE;
    /**
     * Current page as last reported by onPageChanged; starts at 1 to match defaultPage(1).
     */
    private int pageNumber = 1;

    public ResContentFragment() {
        // Required empty public constructor
    }

    /**
     * Both values go into the arguments so a fragment re-created by the framework reads them again
     * in onCreate.
     */
    public static ResContentFragment newInstance(Long ResId,String DataUrl) {
        ResContentFragment fragment = new ResContentFragment();
        Bundle args = new Bundle();
        args.putLong(ARG_PARAM1, ResId);
        args.putString(ARG_PARAM2,DataUrl);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            ResId = getArguments().getLong(ARG_PARAM1,0);
            DataUrl = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_res_content, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        pdfView = (PDFView) view.findViewById(R.id.pdf_view);
        // Shown before the request starts; it stays up until onFinished, whatever the outcome.
        final Dialog dialog = DialogUtil.createLoadingDialog(getContext());
        dialog.show();
        RequestParams params = new RequestParams(DataUrl);
        // The File callback type makes the response arrive as a downloaded file rather than as
        // text.
        x.http().get(params,
                new Callback.CacheCallback<File>() {
                    private File result = null;

                    @Override
                    public boolean onCache(File result) {
                        this.result = result;
                        // Returning false lets the request continue to the network; onSuccess then
                        // replaces result with the fresh file.
                        return false;
                    }
                    @Override
                    public void onSuccess(File result) {
                        this.result = result;
                    }
                    @Override
                    public void onError(Throwable ex,
                                        boolean isOnCallback) {
                    }
                    @Override
                    public void onCancelled(CancelledException cex) {
                    }

                    // Runs after success, error and cancel alike. The loading dialog is dismissed
                    // only here; load() is called only when a file came back.
                    @Override
                    public void onFinished() {
                        if (result != null) {
                            pdfView.fromFile(result)
                                    .defaultPage(1)
                                    .showMinimap(false)
                                    .enableSwipe(true)
                                    .swipeVertical(true)
                                    .onPageChange(ResContentFragment.this)
                                    .load();
                        }
                        dialog.dismiss();
                    }
                });
    }

    @Override
    public void onPageChanged(int page, int pageCount) {
        // Only records the page; nothing else in the fragment reacts to it.
        pageNumber = page;
    }
}
