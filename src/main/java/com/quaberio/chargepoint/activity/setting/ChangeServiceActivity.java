/*
 * Lets the user pick which server the app talks to, either from six preset base addresses or as a
 * custom one typed in. loadData fills the spinner and preselects the entry that matches the
 * address cached under httpAddress; picking an entry copies its address into the editable field.
 * Saving stores the field's text as the new address, rebuilds the HTTP setup, and clears the
 * cached customer info and the cookies, so the user must log in again on the new server.
 */
package com.quaberio.chargepoint.activity.setting;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.common.http.cookie.PersistentCookieStore;
import com.quaberio.chargepoint.R;
import com.quaberio.chargepoint.api.HttpHelper;
import com.quaberio.chargepoint.app.BaseApplication;
import com.quaberio.chargepoint.base.ChargeAppCompatActivity;
import com.quaberio.chargepoint.bean.account.CusInfo;
import com.quaberio.chargepoint.utils.ACache;

import java.util.ArrayList;
import java.util.List;

public class ChangeServiceActivity extends ChargeAppCompatActivity {

    @Bind(R.id.tool_bar)
    Toolbar mToolBar;
    @Bind(R.id.s_address)
    Spinner mSAddress;
    @Bind(R.id.et_address)
    EditText mEtAddress;

    /**
     * Preset addresses are index-aligned with the spinner names. The spinner has one more entry
     * than this list, and that last index, equal to address.size(), is the custom entry.
     */
    private List<String> address = new ArrayList<String>();
    /**
     * Created lazily by whichever of loadData or the save action runs first.
     */
    private ACache aCache;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_change_service);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void init() {
        mToolBar.setTitle("切换服务器");
        mToolBar.setNavigationIcon(R.mipmap.ic_back);
        setSupportActionBar(mToolBar);
    }

    @Override
    public void initView() {
    }

    @Override
    public void loadData() {
        developMode();
    }

    @Override
    public void setListener() {
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_save, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_save) {
            // Only emptiness is checked. A blank field saves nothing and keeps the screen open.
            if (TextUtils.isEmpty(mEtAddress.getText().toString().trim())) {
                showToast("地址不能为空");
                return true;
            }
            if (aCache == null)
                aCache = ACache.get(this);
            aCache.put("httpAddress", mEtAddress.getText().toString().trim());

            // Runs after the new address is stored, so the rebuild happens with the new address
            // already in the cache.
            BaseApplication.getInstance().buildHttpConfig();
            CusInfo cusInfo = BaseApplication.getInstance().getCusInfo();
            // The account name is kept in the data preferences before the cached customer info is
            // removed below. With no logged-in customer this step is skipped.
            if (cusInfo != null) {
                String account = cusInfo.getAccount();
                SharedPreferences preferences = getApplicationContext().getSharedPreferences("data", MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("account", account);
                editor.apply();
            }
            HttpHelper.reset();
            aCache.remove("cusInfo");
            // Every stored cookie is removed, along with the cached customer info above, before
            // the screen closes.
            PersistentCookieStore cookieStore = new PersistentCookieStore(BaseApplication.getInstance());
            cookieStore.removeAll();
            showToast("切换服务器成功，请重新登录");
            finish();

        }
        return true;
    }

    private void developMode() {
        List<String> name = new ArrayList<String>();
        name.add("生产环境");
        name.add("生产环境-主");
        name.add("生产环境-备");
        name.add("测试环境");
        name.add("开发环境-Q");
        name.add("开发环境-J");
        name.add("自定义");
        address.add("https://mobile.service.example/");
        address.add("http://203.0.113.1:8094/");
        address.add("http://203.0.113.2:8084/");
        address.add("http://test-mobile.service.example/");
        address.add("http://10.1.13.227:8082/chargeMobile/");
        address.add("http://10.1.12.162:8082/chargeMobile/");
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, name);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSAddress.setAdapter(adapter);
        if (aCache == null)
            aCache = ACache.get(this);
        // With no cached address the first preset is selected and the text field is left as it is.
        if (TextUtils.isEmpty(aCache.getAsString("httpAddress"))) {
            mSAddress.setSelection(0);
        } else {
            // an address not in the list selects the last, custom entry
            for (int i = 0; i < address.size(); i++) {
                // For example, a cached value equal to the third preset stops the loop at i = 2
                // and selects that entry.
                if (aCache.getAsString("httpAddress").equals(address.get(i))) {
                    mSAddress.setSelection(i);
                    mEtAddress.setEnabled(true);
                    mEtAddress.setText(aCache.getAsString("httpAddress"));
                    break;
                } else if (i == address.size() - 1) {
                    // address.size() is 6, which is the index of the seventh name, the custom
                    // entry.
                    mSAddress.setSelection(address.size());
                    mEtAddress.setEnabled(true);
                    mEtAddress.setText(aCache.getAsString("httpAddress"));
                }
            }
        }
        mSAddress.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == address.size()) {
                    mEtAddress.setEnabled(true);
                    // The custom entry shows the cached address, or an empty string when none is
                    // cached, for the user to edit.
                    mEtAddress.setText(aCache.getAsString("httpAddress") == null ? ""
                            : aCache.getAsString("httpAddress"));
                    mEtAddress.setHint("不填或格式不正确这该设置无效，必须以http或https开头");
                } else {
                    // The field stays enabled for presets too, so a preset's address can be edited
                    // before saving.
                    mEtAddress.setEnabled(true);
                    mEtAddress.setText(address.get(position));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }
}
