/*
 * Fetches the app list once when the screen opens, and before showing it marks each item with
 * whether its package is already on this device. A reply that fails, is not ok or has no items
 * shows the no-data text instead. Without a network only a toast is shown and the list stays
 * empty. A tap records the chosen package in CommonUtils and opens its store page.
 */
package com.pribebex.chick.activities;

import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.pribebex.chick.ArrowPay;
import com.pribebex.chick.R;
import com.pribebex.chick.adapters.MoreAppsAdapters;
import com.pribebex.chick.databinding.ActivityMoreAppsBinding;
import com.pribebex.chick.interfaces.ItemClickListner;
import com.pribebex.chick.models.MoreAppsModel;
import com.pribebex.chick.utils.CommonUtils;
import com.pribebex.chick.utils.MakeToast;
import com.pribebex.chick.utils.SharedPrefs;
import com.pribebex.chick.wsutils.ApiInterface;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists other apps to install for points. A tap opens the app's store page; HomeActivity's install
 * receiver then credits the install of that package.
 */
public class MoreAppsActivity extends BaseActivity implements ItemClickListner {
    private ActivityMoreAppsBinding binding;
    /**
     * Items in the order the server sent them; the adapter and click both index into this list by
     * position.
     */
    private ArrayList<MoreAppsModel.MoreDataItem> arrayList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_more_apps);
        arrayList = new ArrayList<>();
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        requestForMoreApps();
    }

    private void requestForMoreApps() {
        if (ArrowPay.isNetConnectionAvailable()) {
            showProgressDialog();
            ArrowPay.getClient().create(ApiInterface.class).getMoreApss(SharedPrefs.getString("authKey"), SharedPrefs.getString("user_id"),
                    SharedPrefs.getString("user_device_id"), SharedPrefs.getString("user_imei_number"))
                    .enqueue(new Callback<MoreAppsModel>() {
                        @Override
                        public void onResponse(@NonNull Call<MoreAppsModel> call, @NonNull Response<MoreAppsModel> response) {
                            hideProgeressDialog();
                            MoreAppsModel model = response.body();
                            // Needs a body with status ok and at least one item; anything else
                            // shows the no-data text.
                            if (model != null && model.status.equalsIgnoreCase("ok") && model.moreData != null && model.moreData.size() > 0) {
                                binding.tvNoData.setVisibility(View.GONE);
                                binding.rvMoreApps.setVisibility(View.VISIBLE);
                                // isInstalled is filled in here, before the adapter sees the
                                // items.
                                for (MoreAppsModel.MoreDataItem item : model.moreData) {
                                    item.isInstalled = isInstalled(item.appPackageName);
                                }
                                // Items are appended, and since the request runs only from
                                // onCreate, the list holds one copy of them.
                                arrayList.addAll(model.moreData);
                                binding.rvMoreApps.setLayoutManager(new LinearLayoutManager(MoreAppsActivity.this));
                                binding.rvMoreApps.setAdapter(new MoreAppsAdapters(MoreAppsActivity.this, arrayList, MoreAppsActivity.this));
                            } else {
                                binding.rvMoreApps.setVisibility(View.GONE);
                                binding.tvNoData.setVisibility(View.VISIBLE);
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<MoreAppsModel> call, @NonNull Throwable t) {
                            hideProgeressDialog();
                            binding.rvMoreApps.setVisibility(View.GONE);
                            binding.tvNoData.setVisibility(View.VISIBLE);
                        }
                    });
        } else {
            new MakeToast(getString(R.string.label_check_internet));
        }
    }

    /**
     * Looks the package up with flags 0; a NameNotFoundException means it is not installed.
     */
    private boolean isInstalled(String packageName) {
        try {
            getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public void click(int position) {
        // The flag and package name stay in static state after this screen closes, and the next
        // tap overwrites them.
        CommonUtils.isMoreApps = true;
        CommonUtils.moreAppPackageName = arrayList.get(position).appPackageName;
        // The tap does not check isInstalled, so an app that is already installed also opens its
        // store page.
        openPlayStoreApplication(arrayList.get(position).appPackageName);
    }
}
