/*
 * Shows a sheet for picking a province, then optionally a city and a region, reusing one menu for
 * every level. showData loads the provinces and shows the sheet. setOnSelectedListener installs
 * the click handler, which reads each click position against the list for mCurrentType. It then
 * either builds the next level's entries on an io thread and swaps them in on the main thread, or
 * reports ids and names to the listener and dismisses. mLevel sets how deep picking goes, and the
 * selection fields and level lists carry state between clicks.
 */
package com.widget.lib.sweetsheet.provinceSweetSheet;

import android.widget.RelativeLayout;

import com.quaberio.chargepoint.bean.pub.Province;
import com.widget.lib.sweetsheet.entity.MenuEntity;
import com.widget.lib.sweetsheet.sweetpick.BlurEffect;
import com.widget.lib.sweetsheet.sweetpick.DimEffect;
import com.widget.lib.sweetsheet.sweetpick.RecyclerViewDelegate;
import com.widget.lib.sweetsheet.sweetpick.SweetSheet;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ProvinceSweetSheet extends SweetSheet {
    /**
     * Provinces in the same order as the province menu entries, so a click position in PROVINCE
     * mode picks the matching province.
     */
    private List<Province> mDatas = new ArrayList<>();
    /**
     * Province menu entries, rebuilt by showData and put back with setMenuList whenever a
     * selection is reported.
     */
    private List<MenuEntity> mEntityProvince = new ArrayList<>();

    /**
     * Cities of the last clicked province; in CITY mode the click position indexes this list.
     */
    private List<Province.City> mListCity = new ArrayList<Province.City>();
    /**
     * Regions of the last clicked city; in REGION mode the click position indexes this list.
     */
    private List<Province.City.Region> mListRegion = new ArrayList<Province.City.Region>();

    /**
     * Parts of the current selection, reported together; ids come from parsing the entities'
     * codes, and clicking a province clears the names, cityId and regionId.
     */
    private Long provinceId;
    private String provinceName;
    private Long cityId;
    private String cityName;
    private Long regionId;
    private String regionName;

    /**
     * Level the menu is showing now, which decides how a click position is read.
     */
    private SelectType mCurrentType = SelectType.PROVINCE;

    public enum SelectType {
        PROVINCE,
        CITY,
        REGION
    }

    /**
     * Deepest level to pick; a click at this level reports the selection instead of descending,
     * and with the default REGION all three levels are shown.
     */
    private SelectType mLevel = SelectType.REGION;

    public ProvinceSweetSheet setLevel(SelectType level) {
        this.mLevel = level;
        return this;
    }

    /**
     * Receives the finished selection; parts below the level where picking stopped are null ids
     * and empty names.
     */
    public interface OnSelectedListener {
        void onSelected(Long PROVINCE, String provinceName, Long cityId, String cityName, Long regionId, String regionName);
    }

    public interface InitFinishCallBack {
        void initFinish();
    }


    public ProvinceSweetSheet(RelativeLayout relativeLayout) {
        super(relativeLayout);
        init();
    }

    //默认为 RecyclerView 模式
    private void init() {

        // Delegate and background effects are set once here, so the province, city and region
        // menus all share this presentation.
        this.setDelegate(new RecyclerViewDelegate(true));
        //设置背景效果，BlurEffect为模糊效果，DimEffect为变暗效果
        this.setBackgroundEffect(new BlurEffect(3)); // 模糊度为 3
        this.setBackgroundEffect(new DimEffect(18));

    }

    /**
     * 显示数据
     */
    public ProvinceSweetSheet showData(List<Province> data) {
        // Both lists are cleared first, so a second call replaces the provinces instead of
        // appending to them.
        mDatas.clear();
        mEntityProvince.clear();
        mDatas.addAll(data);
        // The province menu entries are built on the io thread and appended to a shared list on
        // the main thread, where the sheet is then shown.
        Observable.from(data)
                .map(new Func1<Province, MenuEntity>() {
                    @Override
                    public MenuEntity call(Province province) {
                        MenuEntity menuProvince = new MenuEntity();
                        menuProvince.title = province.getName();
                        menuProvince.code = province.getAddrCode();

                        return menuProvince;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MenuEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(MenuEntity menuProvince) {
                        // The sheet is shown from onNext, so an empty data list emits nothing and
                        // the sheet is never shown.
                        mEntityProvince.add(menuProvince);
                        setMenuList(mEntityProvince);
                        ProvinceSweetSheet.this.show();//显示
                    }
                });
        return this;
    }


    public void setOnSelectedListener(final ProvinceSweetSheet.OnSelectedListener onSelectedListener) {
        this.setOnMenuItemClickListener(new OnMenuItemClickListener() {
            @Override
            public boolean onItemClick(int position, MenuEntity menuEntity) {
                // A fresh list per click gathers the next level's entries; it reaches setMenuList
                // only in onCompleted, so the menu switches in one step.
                final List<MenuEntity> mEntityCity = new ArrayList<>();
                switch (mCurrentType) {
                    case PROVINCE://处理省
                        // Each province click starts a new selection, so names and lower ids left
                        // from an earlier pick are wiped.
                        provinceName = "";
                        cityName = "";
                        regionName = "";
                        cityId = null;
                        regionId = null;

                        mEntityCity.clear();
                        mListCity.clear();
                        final Province province = mDatas.get(position);
                        mListCity.addAll(province.getChildren());

                        // Descend only if the province has cities and mLevel is deeper than
                        // PROVINCE; otherwise this province is the answer.
                        if (mListCity != null && mListCity.size() != 0 && mLevel != SelectType.PROVINCE) {
                            Observable.from(mListCity)
                                    .map(new Func1<Province.City, MenuEntity>() {
                                        @Override
                                        public MenuEntity call(Province.City city) {
                                            MenuEntity menuCity = new MenuEntity();
                                            menuCity.title = city.getName();
                                            menuCity.code = city.getCityCode();
                                            return menuCity;
                                        }
                                    })
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Subscriber<MenuEntity>() {
                                        @Override
                                        public void onCompleted() {
                                            setMenuList(mEntityCity);
                                            // mCurrentType changes only after the city menu is in
                                            // place, so a click before that is still read as a
                                            // province click. parseLong throws if the code is not
                                            // a decimal number.
                                            mCurrentType = SelectType.CITY;
                                            provinceId = Long.parseLong(province.getAddrCode());
                                            provinceName = province.getName();
                                        }

                                        @Override
                                        public void onError(Throwable e) {

                                        }

                                        @Override
                                        public void onNext(MenuEntity menuCity) {
                                            mEntityCity.add(menuCity);
                                        }
                                    });
                        } else {

                            // Example: with setLevel(PROVINCE), or a province with no cities, the
                            // listener gets provinceId and provinceName with cityId and regionId
                            // null and both other names empty.
                            provinceId = Long.parseLong(province.getAddrCode());
                            provinceName = province.getName();
                            onSelectedListener.onSelected(provinceId, provinceName, cityId, cityName, regionId, regionName);
                            ProvinceSweetSheet.this.dismiss();
                            setMenuList(mEntityProvince);
                        }
                        break;
                    case CITY://处理市
                        mEntityCity.clear();
                        mListRegion.clear();
                        // The province step filled mListCity in the same order as the city menu,
                        // so position lines up.
                        final Province.City city = mListCity.get(position);
                        mListRegion.addAll(city.getChildren());

                        // Descend only if the city has regions and mLevel is not CITY.
                        if (mListRegion != null && mListRegion.size() != 0 && mLevel != SelectType.CITY) {
                            Observable.from(mListRegion)
                                    .map(new Func1<Province.City.Region, MenuEntity>() {
                                        @Override
                                        public MenuEntity call(Province.City.Region region) {
                                            MenuEntity menuRegion = new MenuEntity();
                                            menuRegion.title = region.getName();
                                            menuRegion.code = region.getAddrCode();
                                            return menuRegion;
                                        }
                                    })
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Subscriber<MenuEntity>() {
                                        @Override
                                        public void onCompleted() {
                                            setMenuList(mEntityCity);
                                            // The move to REGION follows the menu swap, matching
                                            // the province step.
                                            mCurrentType = SelectType.REGION;
                                            cityName = city.getName();
                                            cityId = Long.parseLong(city.getCityCode());
                                        }

                                        @Override
                                        public void onError(Throwable e) {

                                        }

                                        @Override
                                        public void onNext(MenuEntity menuRegion) {
                                            mEntityCity.add(menuRegion);
                                        }
                                    });
                        } else {
                            // A city with no regions, or a CITY level limit, ends here with
                            // regionId null and regionName empty.
                            cityName = city.getName();
                            cityId = Long.parseLong(city.getCityCode());
                            onSelectedListener.onSelected(provinceId, provinceName, cityId, cityName, regionId, regionName);
                            ProvinceSweetSheet.this.dismiss();
                            setMenuList(mEntityProvince);

                        }
                        break;
                    case REGION://处理区
                        // A region click always ends the selection, and this branch puts
                        // mCurrentType back to PROVINCE itself.
                        final Province.City.Region region = mListRegion.get(position);
                        regionName = region.getName();
                        regionId = Long.parseLong(region.getAddrCode());

                        mCurrentType = SelectType.PROVINCE;
                        onSelectedListener.onSelected(provinceId, provinceName, cityId, cityName, regionId, regionName);
                        ProvinceSweetSheet.this.dismiss();
                        setMenuList(mEntityProvince);
                        break;
                }
                return false;
            }
        });

        // Whenever the sheet is dismissed, at any level, a later click is read as a province click
        // again.
        this.setOnDismissListener(new OnDisimissListener() {
            @Override
            public void onDisimiss() {
                // SweetSheet消失
                mCurrentType = SelectType.PROVINCE;
            }
        });
    }

}
