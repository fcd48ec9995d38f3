/*
 * Shows font families from a string-array resource as a checkable, paged list, each row drawn in
 * its own typeface, and saves the checked families to preferences. Each family is fetched
 * asynchronously through FontLoader using a lazily started background handler. onCreate restores
 * the saved set, then loadFonts(true) requests the saved families first and then the first page. A
 * shared countdown hands each batch to FontAdapter.appendFonts, which keeps a null "load more" row
 * at the end until every family has been requested. Row taps toggle the selection and refresh the
 * toolbar count, and the done menu item saves the set and navigates back.
 */
package com.jalratra.valnezo.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.provider.FontsContractCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalratra.valnezo.R;
import com.jalratra.valnezo.pojo.Font;
import com.jalratra.valnezo.view.RecyclerTouchListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import ads.AdCountType;
import ads.AdManager;
import androidx.collection.ArraySet;
import listeners.RecyclerItemClickListener;
import app.util.DialogHelper;
import app.util.FontLoader;
import com.jalratra.valnezo.utils.PrefsUtils;

public class AddFontFormat extends AppCompatActivity implements View.OnClickListener, RecyclerItemClickListener {

    Toolbar toolbar;
    EditText fontNameInput;
    Button btnAdd;
    RecyclerView rvFonts;
    FontAdapter fontAdapter;
    ActionBar actionBar;
    List<String> familyNames;
    /**
     * rangeStart and rangeEnd only bound how many iterations one loadFonts call makes, so a page
     * holds at most 50 families; familyIndex is the real cursor into familyNames and only ever
     * grows.
     */
    int rangeStart = 0;
    int rangeEnd = 50;
    int familyIndex = 0;
    ProgressBar progressBar;
    private Handler workerHandler = null;
    AdManager adManager;
    /*
        Called by the adapter's load-more button to fetch the next page of fonts
    */
    LoadMoreListener loadMoreListener = new LoadMoreListener() {
        @Override
        public void onLoadMore() {
            loadFonts(false);
        }
    };
    Set<String> selectedFonts;

    /**
     * Creates the HandlerThread on first use and reuses it for every later font request; onDestroy
     * quits its looper, so a new request after that would need a new thread.
     */
    private Handler getWorkerHandler() {
        if (workerHandler == null) {
            HandlerThread thread = new HandlerThread("fonts");
            thread.start();
            workerHandler = new Handler(thread.getLooper());
        }
        return workerHandler;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_font_format);

        adManager = new AdManager(this);
        adManager.loadBanner(findViewById(R.id.llBottomBanner));

        selectedFonts = new ArraySet<>();
        // The stored set is copied into an ArraySet that this activity owns and mutates, so
        // toggling selections never changes the set object handed back by PrefsUtils.
        if (PrefsUtils.containsKey(this, "SelectedFonts")) {
            Set<String> set = PrefsUtils.getStringSet(this, "SelectedFonts", new ArraySet<>());
            selectedFonts.addAll(set);
        }

        fontNameInput = findViewById(R.id.edtFontName);
        btnAdd = findViewById(R.id.btnAdd);

        initToolbar();
        btnAdd.setOnClickListener(this);

        progressBar = findViewById(R.id.progressBar);
        initFontList();
    }

    /**
     * Persists first, then navigates back, so the set is written before the activity starts
     * finishing.
     */
    private void saveSelectedFonts() {
        PrefsUtils.putStringSet(AddFontFormat.this, "SelectedFonts", selectedFonts);
        getOnBackPressedDispatcher().onBackPressed();
    }

    private void initFontList() {
        rvFonts = findViewById(R.id.rvFonts);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        rvFonts.setLayoutManager(manager);

        familyNames = new ArrayList<>();
        familyNames.addAll(Arrays.asList(getResources().getStringArray(R.array.family_names)));

        List<Font> fonts = new ArrayList<>();
        // The list starts empty; the loading row and first items arrive only when the first
        // loadFonts batch completes.
        fontAdapter = new FontAdapter(getBaseContext(), loadMoreListener, fonts);
        rvFonts.setAdapter(fontAdapter);
        loadFonts(true);
        rvFonts.addOnItemTouchListener(new RecyclerTouchListener(this, rvFonts, this));
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }

    public interface LoadMoreListener {
        void onLoadMore();
    }

    public class FontAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * These constants must match between getItemViewType and onCreateViewHolder; a null entry
         * in fonts selects viewTypeLoading.
         */
        private final int viewTypeItem = 0;
        private final int viewTypeLoading = 1;
        private LoadMoreListener loadMoreCallback;
        Context context;
        List<Font> fonts;
        /**
         * Set when the load-more button is pressed and cleared in appendFonts, so a rebind of the
         * loading row while a page is in flight keeps the spinner rather than the button.
         */
        boolean isLoading;

        public FontAdapter(final Context context, LoadMoreListener listener, List<Font> fonts) {
            this.context = context;
            this.fonts = fonts;

            this.loadMoreCallback = listener;
        }

        // A null entry stands for the trailing "load more" row
        @Override
        public int getItemViewType(int position) {
            Font item = fonts.get(position);
            if (item == null)
                return viewTypeLoading;
            else
                return viewTypeItem;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            if (holder instanceof FontViewHolder) {
                FontViewHolder fontHolder = (FontViewHolder) holder;
                String text = fonts.get(position).getFamilyName();
                fontHolder.checkBox.setText(text);
                Typeface typeface = fonts.get(position).getTypeface();
                fontHolder.checkBox.setTypeface(typeface);
                fontHolder.checkBox.setChecked(fonts.get(position).isFavourite());
            } else if (holder instanceof LoadingViewHolder) {
                LoadingViewHolder loadingHolder = (LoadingViewHolder) holder;
                // The row is rebound after every notifyDataSetChanged, so visibility is derived
                // from isLoading each time rather than kept in the view.
                if (isLoading) {
                    loadingHolder.progressBar.setVisibility(View.VISIBLE);
                    loadingHolder.loadMoreButton.setVisibility(View.GONE);
                } else {
                    loadingHolder.progressBar.setVisibility(View.GONE);
                    loadingHolder.loadMoreButton.setVisibility(View.VISIBLE);
                }

                // Loading the next page happens only inside the callback given to
                // showAdIfUnderLimit, so a second page is never requested unless AdManager invokes
                // it.
                loadingHolder.loadMoreButton.setOnClickListener(view -> {
                    adManager.showAdIfUnderLimit(AdCountType.CommonCount.INSTANCE, 4, () -> {
                        loadingHolder.progressBar.setVisibility(View.VISIBLE);
                        loadingHolder.loadMoreButton.setVisibility(View.GONE);
                        isLoading = true;
                        loadMoreCallback.onLoadMore();
                    });
                });
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            if (viewType == viewTypeItem) {
                View view = LayoutInflater.from(context).inflate(R.layout.font_style_item_view, viewGroup, false);
                return new FontViewHolder(view);
            } else if (viewType == viewTypeLoading) {
                View view = LayoutInflater.from(context).inflate(R.layout.item_loading, viewGroup, false);
                return new LoadingViewHolder(view);
            }
            return null;
        }

        @Override
        public int getItemCount() {
            return fonts.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        public class FontViewHolder extends RecyclerView.ViewHolder {

            CheckBox checkBox;

            public FontViewHolder(View itemView) {
                super(itemView);
                checkBox = itemView.findViewById(R.id.checkbox);
            }
        }

        private class LoadingViewHolder extends RecyclerView.ViewHolder {

            public ProgressBar progressBar;
            public Button loadMoreButton;

            public LoadingViewHolder(View itemView) {
                super(itemView);
                progressBar = itemView.findViewById(R.id.progressBar);
                loadMoreButton = itemView.findViewById(R.id.btnLoadMore);
            }
        }

        /**
         * Example: on the first call fonts is empty, so the loaded list, already ending with its
         * null row, is added whole; on later calls the batch is inserted at size minus one, just
         * ahead of that null row.
         */
        public void appendFonts(List<Font> newFonts) {
            // New fonts go before the trailing "load more" row
            if (fonts.size() == 0)
                fonts.addAll(newFonts);
            else
                fonts.addAll(fonts.size() - 1, newFonts);

            isLoading = false;
            // All families loaded: drop the "load more" row
            if (familyNames.size() == familyIndex) {
                fonts.remove(fonts.size() - 1);
            }
            notifyDataSetChanged();
        }
    }


    public void initToolbar() {
        toolbar = findViewById(R.id.toolbar);
        // The title rule here is repeated in onItemClick; both must stay in step so the count
        // matches selectedFonts.
        if (selectedFonts.isEmpty())
            toolbar.setTitle(R.string.add_font_format);
        else
            toolbar.setTitle(getString(R.string.font_selected, selectedFonts.size()));

        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.font_option, menu);
        return true;
    }

    /**
     * With initialize true, the saved families are requested first, the page spinner is shown, and
     * a null load-more row is appended at the end; with false, only the next page is requested.
     */
    public void loadFonts(boolean initialize) {
        final List<Font> loaded = new ArrayList<>();
        // Counts the requests below, of the selected fonts and of this page, that have not finished;
        // the last to finish, retrieved or failed, hands the collected fonts to the adapter.
        final int[] pending = {0};
        final Runnable finished = () -> {
            // The counter is raised before each request is sent, so a batch is appended only after
            // all of its requests have reported back, whether a typeface was retrieved or the
            // request failed.
            if (--pending[0] == 0) {
                if (initialize) {
                    progressBar.setVisibility(View.GONE);
                    // The null added after the collected fonts becomes the adapter's trailing
                    // "load more" row, and it is added only on the first load.
                    loaded.add(null);
                }
                fontAdapter.appendFonts(loaded);
            }
        };
        if (initialize) {
            progressBar.setVisibility(View.VISIBLE);
            // Previously selected fonts are loaded first and shown as checked
            for (final String family : selectedFonts) {
                FontsContractCompat.FontRequestCallback selectedFontCallback = new FontsContractCompat.FontRequestCallback() {
                    @Override
                    public void onTypefaceRequestFailed(int reason) {
                        finished.run();
                    }

                    @Override
                    public void onTypefaceRetrieved(Typeface typeface) {
                        // Restored families are built with the favourite flag set, so their
                        // checkboxes bind as checked.
                        Font font = new Font(family, null, true);
                        font.setTypeface(typeface);
                        loaded.add(font);
                        finished.run();
                    }
                };
                pending[0]++;
                FontLoader.INSTANCE.requestFont(getBaseContext(), family, getString(R.string.default_font_style), selectedFontCallback, getWorkerHandler());
            }
        }

        for (int i = rangeStart; i < rangeEnd; i++) {
            // Past the end of familyNames, family is null, but the guard below breaks out of the
            // loop before any request is made with it.
            final String family = familyIndex < familyNames.size() ? familyNames.get(familyIndex) : null;
            FontsContractCompat.FontRequestCallback callback = new FontsContractCompat.FontRequestCallback() {
                @Override
                public void onTypefaceRequestFailed(int reason) {
                    finished.run();
                }

                @Override
                public void onTypefaceRetrieved(Typeface typeface) {
                    Font font = new Font(family, null, false);
                    font.setTypeface(typeface);
                    // A family that is already selected was added in the initialize branch, so it
                    // is skipped here to avoid listing it twice.
                    if (!selectedFonts.contains(family)) {
                        loaded.add(font);
                    }
                    finished.run();
                }
            };
            // A family is requested only while familyIndex is below familyNames.size(). Once
            // that bound is reached, appendFonts treats the list as exhausted.
            if (familyIndex < familyNames.size()) {
                pending[0]++;
                FontLoader.INSTANCE.requestFont(getBaseContext(), family, getString(R.string.default_font_style), callback, getWorkerHandler());
                // The cursor advances only when a request is sent, so the next page starts right
                // after the last family requested.
                familyIndex += 1;
            } else {
                break;
            }
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.action_done) {
            // Saving and navigating back run only in the callback passed to showAdIfUnderLimit;
            // super is still called for every menu item.
            adManager.showAdIfUnderLimit(AdCountType.CommonCount.INSTANCE, 4, () -> saveSelectedFonts());
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    protected void onDestroy() {
        adManager.destroy();
        if (workerHandler != null) {
            // quitSafely lets messages already queued on the font thread finish before its looper
            // stops.
            workerHandler.getLooper().quitSafely();
        }
        super.onDestroy();
    }

    @Override
    public boolean onSupportNavigateUp() {
        getOnBackPressedDispatcher().onBackPressed();
        return true;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }

    @Override
    public void onItemClick(View view, int pos) {
        // Positions map straight onto fontAdapter.fonts; the null load-more row is skipped by the
        // check below.
        Font font = fontAdapter.fonts.get(pos);
        if (font != null) {
            // The flag is flipped first and reverted if the limit is hit. For example, with 20
            // families selected, tapping an unchecked row sets it true, then back to false, and
            // shows the dialog, leaving the set at 20.
            font.setFavourite(!font.isFavourite());

            if (font.isFavourite()) {
                if (selectedFonts.size() >= 20) {
                    font.setFavourite(false);
                    DialogHelper.showSimpleDialog(AddFontFormat.this, null, getString(R.string.cannot_select_more_than_20_items), getString(R.string.ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    });
                } else
                    selectedFonts.add(font.getFamilyName());
            } else
                selectedFonts.remove(font.getFamilyName());

            if (selectedFonts.isEmpty())
                toolbar.setTitle(R.string.add_font_format);
            else
                toolbar.setTitle(getString(R.string.font_selected, selectedFonts.size()));
            // Only the tapped row is rebound, which refreshes its checkbox from the favourite
            // flag.
            fontAdapter.notifyItemChanged(pos);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        adManager.pause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        adManager.resume(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Each time the activity stops, AdManager is asked to show its app-open ad.
        adManager.showAppOpenAd(this);
    }
}
