/*
 * Presenter that runs the shared server requests for settings, enums, versions, auth codes,
 * uploads, customer info, region data and refunds, and reports each result through an ICallBack.
 * Most methods share one pattern: subscribe on the io scheduler, deliver on the Android main
 * thread, then call onSuccess with the payload when the result type equals "success" and onFail
 * with the server content otherwise. Several results are cached so that later calls can skip the
 * network: the public set, the grouped enum map and the minimum recharge amount live on the
 * BaseApplication singleton, and the parsed City lives in the mCity field. Region data goes
 * through a permission prompt, then a version check against SharedPreferences, then
 * operateProvinceFile or operateAllProvinceFile, which either download the data and write it as
 * JSON to a versioned file or read that file back. The two photo dialogs hand picking off to a
 * gallery library and wrap what it returns into lists for the callback.
 */
package mvp.cooldingsoft.chargepoint.presenter.pub.impl;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.res.ResourcesCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import cn.finalteam.rxgalleryfinal.RxGalleryFinal;
import cn.finalteam.rxgalleryfinal.RxGalleryFinalApi;
import cn.finalteam.rxgalleryfinal.bean.MediaBean;
import cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageMultipleResultEvent;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;
import cn.finalteam.rxgalleryfinal.ui.base.IRadioImageCheckedListener;
import cn.finalteam.rxgalleryfinal.utils.Logger;

import com.common.gallery.GalleryFinal;
import com.common.gallery.model.PhotoInfo;
import com.common.http.bean.base.BaseResult;
import com.common.http.bean.base.BaseResultList;
import com.quaberio.chargepoint.R;
import com.quaberio.chargepoint.app.BaseApplication;
import com.quaberio.chargepoint.base.BaseSubscriber;
import com.quaberio.chargepoint.bean.account.CusInfo;
import com.quaberio.chargepoint.bean.pub.AppSet;
import com.quaberio.chargepoint.bean.pub.Attachment;
import com.quaberio.chargepoint.bean.pub.City;
import com.quaberio.chargepoint.bean.pub.FormEnum;
import com.quaberio.chargepoint.bean.pub.LastVersion;
import com.quaberio.chargepoint.bean.pub.LoadingPic;
import com.quaberio.chargepoint.bean.pub.Province;
import com.quaberio.chargepoint.bean.pub.PubEnum;
import com.quaberio.chargepoint.bean.pub.PublicKey;
import com.quaberio.chargepoint.bean.pub.PublicSet;
import com.quaberio.chargepoint.bean.pub.VersionInfo;
import com.quaberio.chargepoint.utils.ACache;
import com.quaberio.chargepoint.utils.HanyuPinyinHelper;
import com.quaberio.chargepoint.utils.SimpleRxGalleryFinal;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.module.mvp.model.ICallBack;
import com.module.mvp.presenter.impl.BasePresenter;
import com.module.util.SharePreUtil;
import com.module.util.io.StreamTool;
import com.module.util.security.Base64Utils;
import com.module.util.security.MD5Util;
import com.module.util.security.RSAUtils;
import com.widget.lib.dialog.MaterialDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.NoSuchAlgorithmException;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import me.weyye.hipermission.HiPermission;
import me.weyye.hipermission.PermissionCallback;
import me.weyye.hipermission.PermissonItem;

import mvp.quaberio.chargepoint.model.DataInteractor;
import mvp.cooldingsoft.chargepoint.presenter.pub.IPubPresenter;
import mvp.cooldingsoft.chargepoint.view.pub.IPubView;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * The only instance state is mCity, and the request codes are fixed, so one instance can serve
 * many calls. Results depend on BaseApplication holding the shared caches and paths.
 */
public class PubPresenter extends BasePresenter<IPubView, DataInteractor> implements IPubPresenter {


	/**
	 * Request code given to GalleryFinal when opening the camera. The success handlers receive a
	 * code back but do not branch on it.
	 */
	private final int REQUEST_CODE_CAMERA = 1000;
	/**
	 * Request code given to GalleryFinal for both single and multiple gallery picks, so the two
	 * gallery modes share this value.
	 */
	private final int REQUEST_CODE_GALLERY = 1001;
	/**
	 * Set on the first successful load in operateProvinceFile. Once it is non-null, every later
	 * operateProvinceFile call returns it at once, without reading the file or the network, even
	 * if the server version has changed since.
	 */
	private City mCity;

	/**
	 * Fetches the server public key and hands only its key string to the callback, not the
	 * PublicKey wrapper. It uses a plain Observer, so transport errors arrive in onError.
	 */
	@Override
	public void getPublicKey(final ICallBack<String, String> callBack) {
		getDataControler()
				.getPublicKey()
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<BaseResult<PublicKey>>() {
					@Override
					public void onCompleted() {
					}

					@Override
					public void onError(Throwable e) {
						// The Throwable's message is passed as it is, so a failure without a
						// message reaches the callback as null.
						callBack.onFail(e.getMessage());
					}

					@Override
					public void onNext(BaseResult<PublicKey> result) {
						// Calling equals on the literal means a null type counts as a failure
						// instead of throwing. Any type other than "success" forwards the server's
						// content text as the failure.
						if ("success".equals(result.getType())) {
							callBack.onSuccess(result.getResult().getPublicKey());
						} else {
							callBack.onFail(result.getContent());
						}
					}
				});
	}

	/**
	 * Returns the flat enum list for the given table name exactly as the server sends it. Unlike
	 * getConversionPubEnum, it neither groups nor caches the list.
	 */
	@Override
	public void getPubEnum(String tabName, final ICallBack<List<PubEnum>, String> callBack) {

		getDataControler()
				.getPubEnum(tabName)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<BaseResultList<PubEnum>>() {
					@Override
					public void onCompleted() {
					}

					@Override
					public void onError(Throwable e) {
						callBack.onFail(e.getMessage());
					}

					@Override
					public void onNext(BaseResultList<PubEnum> baseResultList) {
						if ("success".equals(baseResultList.getType())) {
							callBack.onSuccess(baseResultList.getResult());
						} else {
							callBack.onFail(baseResultList.getContent());
						}
					}
				});
	}

	/**
	 * Stores the PublicSet on BaseApplication before calling back, so any code that reads the
	 * application copy sees the new value by the time the callback runs.
	 */
	@Override
	public void getPublicSet(final ICallBack<PublicSet, String> callBack) {
		getDataControler()
				.getPublicSet()
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new BaseSubscriber<BaseResult<PublicSet>>() {
					@Override
					public void onCompleted() {
					}

					// BaseSubscriber hands errors to onFail, the counterpart of onError in the
					// plain Observer variants.
					@Override
					public void onFail(Throwable e) {
						callBack.onFail(e.getMessage());
					}

					@Override
					public void onNext(BaseResult<PublicSet> baseResult) {
						if ("success".equals(baseResult.getType())) {
							BaseApplication.getInstance().setPublicSet(baseResult.getResult());
							callBack.onSuccess(baseResult.getResult());
						} else {
							callBack.onFail(baseResult.getContent());
						}
					}
				});
	}

	/**
	 * Fetches the splash image descriptor and downloads the image to local storage when needed.
	 * Network failures at either step are dropped silently, and the back parameter is not called
	 * in this method.
	 */
	@Override
	public void getLoadingPic(final ICallBack<LoadingPic, String> back) {
		getDataControler()
				.getLoadingPic()
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new BaseSubscriber<BaseResult<LoadingPic>>() {

					@Override
					public void onFail(Throwable e) {

					}

					@Override
					public void onCompleted() {
					}

					@Override
					public void onNext(final BaseResult<LoadingPic> result) {
						// A download is considered only when the descriptor is a success and
						// carries a non-empty image URL. The local file name is the MD5 of that
						// URL plus ".png", so a changed URL yields a new name.
						if ("success".equals(result.getType()) && !TextUtils.isEmpty(result.getResult().getLoadingPage())) {
							//本地还没有欢迎图时直接下载；已有图片为空或名称与服务器的不一致时，删除旧图后重新下载
							if (BaseApplication.getInstance().getWelcomePicName() == null) {
								// With no name recorded yet, saveFileToDisc runs with isDelete
								// true, which skips removing an old file. observeOn(io) before
								// doOnNext keeps the byte copy off the main thread, and the final
								// subscriber does nothing with the body.
								getDataControler()
										.downloadPicFromNet(result.getResult().getLoadingPage())
										.subscribeOn(Schedulers.io())
										.observeOn(Schedulers.io())
										.doOnNext(new Action1<ResponseBody>() {
											@Override
											public void call(ResponseBody body) {
												saveFileToDisc(true, body, MD5Util.GetMD5Code(result.getResult().getLoadingPage()));
											}
										})
										.observeOn(AndroidSchedulers.mainThread())
										.subscribe(new BaseSubscriber<ResponseBody>() {
											@Override
											public void onCompleted() {
											}

											@Override
											public void onFail(Throwable e) {

											}

											@Override
											public void onNext(ResponseBody body) {
											}
										});
							} else if (BaseApplication.getInstance().welcomePicIsEmpty() ||
									!BaseApplication.getInstance().getWelcomePicName().equals(MD5Util.GetMD5Code(result.getResult().getLoadingPage()) + ".png")) {
								// Same download chain as above, but with isDelete false, so
								// saveFileToDisc first removes the existing file at the current
								// welcome path.
								getDataControler()
										.downloadPicFromNet(result.getResult().getLoadingPage())
										.subscribeOn(Schedulers.io())
										.observeOn(Schedulers.io())
										.doOnNext(new Action1<ResponseBody>() {
											@Override
											public void call(ResponseBody body) {
												saveFileToDisc(false, body, MD5Util.GetMD5Code(result.getResult().getLoadingPage()));
											}
										})
										.observeOn(AndroidSchedulers.mainThread())
										.subscribe(new BaseSubscriber<ResponseBody>() {
											@Override
											public void onCompleted() {
											}

											@Override
											public void onFail(Throwable e) {

											}

											@Override
											public void onNext(ResponseBody body) {
											}
										});
							}
						}
					}
				});
	}

	/**
	 * Fetches the version info and passes the VersionInfo object to the callback unchanged, with
	 * no comparison against the installed version.
	 */
	@Override
	public void getVersion(final ICallBack<VersionInfo, String> callBack) {
		getDataControler()
				.getVersion()
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new BaseSubscriber<BaseResult<VersionInfo>>() {

					@Override
					public void onFail(Throwable e) {
						callBack.onFail(e.getMessage());
					}

					@Override
					public void onCompleted() {
					}

					@Override
					public void onNext(BaseResult<VersionInfo> result) {
						if ("success".equals(result.getType())) {
							callBack.onSuccess(result.getResult());
						} else {
							callBack.onFail(result.getContent());
						}
					}
				});

	}

	/**
	 * Loads the app settings with no callback. On success it stores the card ratio as a double and
	 * the in-charge refresh frequency as a long on BaseApplication, and saves the hotline number
	 * in ACache under the key "hotLine". Errors and non-success results change nothing.
	 */
	@Override
	public void getAppSet() {
		getDataControler()
				.getAppSet()
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new BaseSubscriber<BaseResult<AppSet>>() {

					@Override
					public void onFail(Throwable e) {

					}

					@Override
					public void onCompleted() {
					}

					@Override
					public void onNext(BaseResult<AppSet> result) {
						if ("success".equals(result.getType())) {
							// The boxed numbers are converted to primitives here, so the stored
							// values are plain double and long.
							BaseApplication.getInstance().setCardRatio(result.getResult().getCardRatio().doubleValue());
							BaseApplication.getInstance().setInchargeRefreshFrequency(result.getResult().getInchargeRefreshFrequency().longValue());
							ACache.get(BaseApplication.getInstance()).put("hotLine",result.getResult().getHoteLine());
						}
					}
				});
	}

	/**
	 * Requests to join the group for nodeId. On success the callback gets a fixed localized
	 * message saying the request awaits review, not the server's result field.
	 */
	@Override
	public void applyJoinGroup(Long nodeId, final ICallBack<String, String> callBack) {
		getDataControler()
				.applyJoinGroup(nodeId)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new BaseSubscriber<BaseResult<String>>() {

					@Override
					public void onFail(Throwable e) {
						callBack.onFail(e.getMessage());
					}

					@Override
					public void onCompleted() {
					}

					@Override
					public void onNext(BaseResult<String> result) {
						if ("success".equals(result.getType())) {
							callBack.onSuccess("申请成功，等待审核");
						} else {
							callBack.onFail(result.getContent());
						}
					}
				});
	}

	/**
	 * Sends the scanned code URL with the transaction amount and passes the server's result string
	 * through.
	 */
	@Override
	public void sendBarCode(String url, String txnAmt, final ICallBack<String, String> callBack) {
		getDataControler()
				.sendBarCode(url, txnAmt)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new BaseSubscriber<BaseResult<String>>() {

					@Override
					public void onFail(Throwable e) {
						callBack.onFail(e.getMessage());
					}

					@Override
					public void onCompleted() {
					}

					@Override
					public void onNext(BaseResult<String> result) {
						if ("success".equals(result.getType())) {
							callBack.onSuccess(result.getResult());
						} else {
							callBack.onFail(result.getContent());
						}
					}
				});
	}

	/**
	 * Streams the response body into the welcome picture path and records fileName as the current
	 * welcome picture name. It returns true once the copy reaches the end of the stream and false
	 * on any IOException. Callers run it inside doOnNext on the io scheduler and ignore the return
	 * value.
	 */
	private boolean saveFileToDisc(boolean isDelete, ResponseBody responseBody, String fileName) {

		String MY_LOG = "DownloadImage";
		// The outer try exists because closing the streams in the inner finally blocks can itself
		// throw IOException. If that happens it replaces an earlier return true, and the method
		// returns false.
		try {

			InputStream is = null;
			FileOutputStream fos = null;
			Log.d(MY_LOG, "Reading and writing file");
			// isDelete true is the path used when no welcome picture name exists yet, so there is
			// no previous file to remove.
			if (isDelete) {
				// The name is recorded before getWelcomePicPath is read, so the path is fetched
				// after the new name is in place.
				BaseApplication.getInstance().setWelcomePicName(fileName);
				String destFileDir = BaseApplication.getInstance().getWelcomePicPath();
				try {
					BaseApplication.getInstance().delWelcomePicName();
					is = responseBody.byteStream();
					fos = new FileOutputStream(destFileDir);
					// Copies one byte per read and write call. The loop ends only when read
					// returns -1, the end-of-stream marker.
					int data = is.read();
					while (data != -1) {
						fos.write(data);
						data = is.read();
					}
					// Reaching this point means the whole body was written, so the name is
					// recorded again after delWelcomePicName ran before the copy.
					if (data == -1) {
						BaseApplication.getInstance().setWelcomePicName(fileName);
					}
					return true;
				} catch (IOException e) {
					Log.d(MY_LOG, e.toString());
					return false;
				} finally {
					if (is != null) {
						is.close();
					}
					if (fos != null) {
						fos.close();
					}
				}
			} else {
				// The current path is resolved while the old name is still stored, so the file
				// removed here is the previous image, not the one about to be written.
				String welcomePicPath = BaseApplication.getInstance().getWelcomePicPath();
				if (!TextUtils.isEmpty(welcomePicPath)) {
					File file = new File(welcomePicPath);
					// Only a file that exists and has content is deleted. An empty leftover file
					// is simply overwritten later by the FileOutputStream.
					if (file.exists() && file.length() != 0) {
						file.delete();
					}
				}
				// The order matters: delete the old file, record the new name, then resolve the
				// destination path for it.
				BaseApplication.getInstance().setWelcomePicName(fileName);
				String destFileDir = BaseApplication.getInstance().getWelcomePicPath();
				try {
					BaseApplication.getInstance().delWelcomePicName();
					is = responseBody.byteStream();

					fos = new FileOutputStream(destFileDir);
					int data = is.read();
					while (data != -1) {
						fos.write(data);
						data = is.read();
					}
					if (data == -1) {
						BaseApplication.getInstance().setWelcomePicName(fileName);
					}
					return true;
				} catch (IOException e) {
					Log.d(MY_LOG, e.toString());
					return false;
				} finally {
					if (is != null) {
						is.close();
					}
					if (fos != null) {
						fos.close();
					}
				}
			}
		} catch (IOException e) {
			Log.d(MY_LOG, e.toString());
			return false;
		}
	}

	/**
	 * Returns the grouped enum map from BaseApplication when one is cached, calling back
	 * synchronously on the caller's thread. Otherwise it fetches the list for table name s and
	 * groups it through conversionData, which also fills the cache. A cached map is returned
	 * whatever s is.
	 */
	@Override
	public void getConversionPubEnum(String s, final ICallBack<Map<String, List<PubEnum>>, String> callBack) {
		if (BaseApplication.getInstance().getPubEnum() != null) {
			callBack.onSuccess(BaseApplication.getInstance().getPubEnum());
		} else {
			getDataControler()
					.getPubEnum(s)
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new Observer<BaseResultList<PubEnum>>() {
						@Override
						public void onCompleted() {
						}

						@Override
						public void onError(Throwable e) {
							callBack.onFail(e.getMessage());
						}

						@Override
						public void onNext(BaseResultList<PubEnum> baseResultList) {
							if ("success".equals(baseResultList.getType())) {
								// conversionData stores the map on BaseApplication before it is
								// returned, so the next call takes the synchronous branch.
								callBack.onSuccess(conversionData(baseResultList.getResult()));
							} else {
								callBack.onFail(baseResultList.getContent());
							}
						}
					});
		}
	}

	/**
	 * Requests an SMS auth code. An empty phone number is reported to the view as a MOBILE form
	 * error and returns without calling the callback. Otherwise the number's bytes are
	 * RSA-encrypted with an embedded public key, Base64-encoded and sent.
	 */
	@Override
	public void getAuthCode(String phoneNumber, final ICallBack<String, String> callBack) {
		if (TextUtils.isEmpty(phoneNumber)) {
			getBaseView().formValidation(FormEnum.MOBILE, BaseApplication.getInstance().getString(R.string.phone_is_empty));
			return;
		}
		try {
			// If loading the key throws NoSuchAlgorithmException or InvalidKeySpecException, the
			// catch blocks only print the stack trace and neither callback method runs.
			RSAPublicKey rsaPublicKey = (RSAPublicKey) RSAUtils.loadPublicKey("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCOw+nzih+ZmMw5aFNqDsqMfA14EE1/lijZGOLRabLHL6P3qf1du1UY56vPbXz8woQNdSFE7XNTzDekAvsyjC/ccDktv5P9VjhLjEWFQ56uM3TSPTG2TooERNQQZ8lJfDbS2yPwaIbnNdd9Ikkkft0aORzA3iU8c92SJN6ZtKGUCQIDAQAB");
			// getBytes uses the platform default charset, which is UTF-8 on Android.
			String rsa = Base64Utils.encode(RSAUtils.encryptData(phoneNumber.getBytes(), rsaPublicKey));
			getDataControler()
					.getAuthCode(rsa)
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new Observer<BaseResult<String>>() {
						@Override
						public void onCompleted() {

						}

						@Override
						public void onError(Throwable e) {
							callBack.onFail(e.getMessage());
						}

						@Override
						public void onNext(BaseResult<String> result) {
							if ("success".equals(result.getType())) {
								callBack.onSuccess(result.getResult());
							} else {
								callBack.onFail(result.getContent());
							}
						}
					});
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (InvalidKeySpecException e) {
			e.printStackTrace();
		}
	}


	/**
	 * Shows a dialog with two rows: mrl_value_1 opens the camera and mrl_value_2 opens the
	 * gallery. Results come back as GalleryFinal PhotoInfo lists. Each row dismisses the dialog
	 * before launching, so the dialog is closed before the result arrives.
	 */
	@Override
	public void showPicChooseMode(Context context, final MODE mode, final int size, final ICallBack<List<PhotoInfo>, String> callBack) {
		final MaterialDialog mMaterialDialog = new MaterialDialog(context);
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_pic_mode_choose, null, false);
		mMaterialDialog
				.setTitle(context.getResources().getString(R.string.pic_choose_mode_title), context.getResources().getColor(com.module.base.R.color.colorPrimary))
				.setCanceledOnTouchOutside(true)
				.setButtonLayoutVisiable(View.GONE)
				.setContentView(view)
				.show();
		view.findViewById(R.id.mrl_value_1).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mMaterialDialog.dismiss();
				// The camera is opened the same way in both modes, and size is not applied here.
				// Both mode branches pass the result list on unchanged.
				GalleryFinal.openCamera(REQUEST_CODE_CAMERA, new GalleryFinal.OnHanlderResultCallback() {
					@Override
					public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {

						switch (mode) {
							case SINGLE:
								callBack.onSuccess(resultList);
								break;
							case MUTI:
								callBack.onSuccess(resultList);
								break;
							default:
						}
					}

					@Override
					public void onHanlderFailure(int requestCode, String errorMsg) {

						callBack.onFail(errorMsg);
					}
				});
			}
		});
		view.findViewById(R.id.mrl_value_2).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mMaterialDialog.dismiss();

				// SINGLE opens a one-photo gallery and MUTI opens a multi-pick gallery limited to
				// size items. The result list goes to the callback as delivered.
				switch (mode) {
					case SINGLE:

						GalleryFinal.openGallerySingle(REQUEST_CODE_GALLERY, new GalleryFinal.OnHanlderResultCallback() {

							@Override
							public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {

								switch (mode) {
									case SINGLE:
										callBack.onSuccess(resultList);
										break;
									case MUTI:
										callBack.onSuccess(resultList);
										break;
									default:
								}
							}

							@Override
							public void onHanlderFailure(int requestCode, String errorMsg) {

								callBack.onFail(errorMsg);
							}
						});
						break;
					case MUTI:

						// size is the most photos the user may select. For example, size 3 lets at
						// most three photos be picked.
						GalleryFinal.openGalleryMuti(REQUEST_CODE_GALLERY, size, new GalleryFinal.OnHanlderResultCallback() {

							@Override
							public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {

								switch (mode) {
									case SINGLE:
										callBack.onSuccess(resultList);
										break;
									case MUTI:
										callBack.onSuccess(resultList);
										break;
									default:
								}
							}

							@Override
							public void onHanlderFailure(int requestCode, String errorMsg) {

								callBack.onFail(errorMsg);
							}
						});
						break;
					default:
				}

			}
		});
	}

	/**
	 * Same two-row dialog, but built on RxGalleryFinal and returning MediaBean lists. Cropped
	 * single results are wrapped as one MediaBean whose original path is the crop output, and
	 * multiple picks pass the library's list straight through.
	 */
	@Override
	public void showPicChooseMode(final Activity activity, final MODE mode, final int size, final ICallBack<List<MediaBean>, String> callBack) {

		final MaterialDialog mMaterialDialog = new MaterialDialog(activity);
		View view = LayoutInflater.from(activity).inflate(R.layout.dialog_pic_mode_choose, null, false);
		mMaterialDialog
				.setTitle(activity.getResources().getString(R.string.pic_choose_mode_title), activity.getResources().getColor(com.module.base.R.color.colorPrimary))
				.setCanceledOnTouchOutside(true)
				.setButtonLayoutVisiable(View.GONE)
				.setContentView(view)
				.show();
		view.findViewById(R.id.mrl_value_1).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mMaterialDialog.dismiss();
				switch (mode) {
					case SINGLE:
						// SINGLE camera goes through SimpleRxGalleryFinal, which crops the shot.
						// Success toasts the output Uri and, when the Uri is non-null, sends a
						// one-element list holding its path. A null Uri produces no callback.
						SimpleRxGalleryFinal.get()
								.init(new SimpleRxGalleryFinal.RxGalleryFinalCropListener() {
									@NonNull
									@Override
									public Activity getSimpleActivity() {
										return activity;
									}

									@Override
									public void onCropCancel() {
										Toast.makeText(getSimpleActivity(), "裁剪被取消", Toast.LENGTH_SHORT).show();
									}

									@Override
									public void onCropSuccess(@Nullable Uri outUri) {
										Toast.makeText(getSimpleActivity(), "裁剪成功：" + outUri, Toast.LENGTH_SHORT).show();
										if (outUri != null) {
											MediaBean mediaBean = new MediaBean();
											mediaBean.setOriginalPath(outUri.getPath());
											ArrayList<MediaBean> photoInfos = new ArrayList<MediaBean>();
											photoInfos.add(mediaBean);
											callBack.onSuccess(photoInfos);
										}

									}

									// Crop errors are both toasted and passed to onFail. A
									// cancelled crop only shows a toast, and the callback is not
									// called.
									@Override
									public void onCropError(@NonNull String errorMsg) {
										Toast.makeText(getSimpleActivity(), errorMsg, Toast.LENGTH_SHORT).show();
										callBack.onFail(errorMsg);
									}
								})
								.openCamera();
						break;
					case MUTI:
						// MUTI camera starts RxGalleryFinalApi's camera directly. No handler is
						// attached to it in this method, so this branch does not call the
						// callback.
						RxGalleryFinalApi.openZKCamera(activity);
						break;
					default:
				}
			}
		});
		view.findViewById(R.id.mrl_value_2).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mMaterialDialog.dismiss();
				switch (mode) {
					case SINGLE:
						//打开单选图库，裁剪完成后回调结果
						RxGalleryFinalApi.getInstance(activity)
								.openGalleryRadioImgDefault(new RxBusResultDisposable<ImageRadioResultEvent>() {
									@Override
									protected void onEvent(ImageRadioResultEvent imageRadioResultEvent) throws Exception {

										Logger.i("只要选择图片就会触发");
										Log.d("拍照", "路径：" + imageRadioResultEvent.getResult().getCropPath());
									}
								})
								.onCropImageResult(new IRadioImageCheckedListener() {
									@Override
									public void cropAfter(Object t) {
										Logger.i("裁剪完成: " + t.toString());
										if (t != null) {
											MediaBean mediaBean = new MediaBean();
											mediaBean.setOriginalPath(t.toString());
											ArrayList<MediaBean> photoInfos = new ArrayList<MediaBean>();
											photoInfos.add(mediaBean);
											callBack.onSuccess(photoInfos);
										}
									}

									@Override
									public boolean isActivityFinish() {
										Logger.i("返回false不关闭，返回true则为关闭");
										// Returning true tells the library, per its own log text,
										// to close its activity after cropping.
										return true;
									}
								});
						break;
					case MUTI:
						// Opens multi-select image picking capped at size, using the Fresco image
						// loader. Each result event toasts the count and forwards the event's
						// MediaBean list.
						RxGalleryFinal
								.with(activity)
								.image()
								.multiple()
								.maxSize(size)
								.imageLoader(ImageLoaderType.FRESCO)
								.subscribe(new RxBusResultDisposable<ImageMultipleResultEvent>() {
									@Override
									protected void onEvent(ImageMultipleResultEvent imageMultipleResultEvent) throws Exception {

										Toast.makeText(activity, "已选择" + imageMultipleResultEvent.getResult().size() + "张图片", Toast.LENGTH_SHORT).show();
										callBack.onSuccess(imageMultipleResultEvent.getResult());
									}

									@Override
									public void onComplete() {
										super.onComplete();
										Toast.makeText(activity, "OVER", Toast.LENGTH_SHORT).show();
									}
								})
								.openGallery();
						break;
					default:
				}
			}
		});
	}

	/**
	 * Uploads one file as a multipart part named "files" with the fixed filename "icon.png", plus
	 * a text/plain description part with value "1". The check passes whenever the path exists, and
	 * a missing path fails with a fixed localized message without any request.
	 */
	@Override
	public void uploadFileSingle(String filePath, MEDIATYPE type, final ICallBack<List<Attachment>, String> callBack) {

		File file = new File(filePath);
		if (file.exists() || file.isDirectory()) {
			RequestBody requestFile;

			// MultipartBody.Part is used to send also the actual filename
			requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
			MultipartBody.Part fileBody = MultipartBody.Part.createFormData("files", "icon.png", requestFile);

			// add another part within the multipart request
			RequestBody description = RequestBody.create(MediaType.parse("text/plain"), "1");

			getDataControler()
					.fileUploadSingle(fileBody, description)
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new BaseSubscriber<BaseResultList<Attachment>>() {
						@Override
						public void onFail(Throwable e) {
							callBack.onFail(e.getMessage());
						}

						@Override
						public void onCompleted() {

						}

						@Override
						public void onNext(BaseResultList<Attachment> baseResultList) {
							if ("success".equals(baseResultList.getType())) {
								callBack.onSuccess(baseResultList.getResult());
							} else {
								callBack.onFail(baseResultList.getContent());
							}
						}
					});
		} else {
			callBack.onFail("文件不存在");
		}
	}

	/**
	 * Uploads several files in one request. The loop stops at the first path that does not exist
	 * and reports it by 1-based position, for example "[2]" when the second path is missing, and
	 * no request is sent. An empty path list leaves the map empty, so it fails with the same
	 * not-found message as uploadFileSingle.
	 */
	@Override
	public void uploadFileMulti(List<String> filePaths, MEDIATYPE type, final ICallBack<List<Attachment>, String> callBack) {

		// LinkedHashMap keeps insertion order, so parts follow the order of filePaths.
		Map<String, RequestBody> params1 = new LinkedHashMap<>();
		for (int i = 0; i < filePaths.size(); i++) {
			RequestBody requestFile;
			File file = new File(filePaths.get(i));
			if (file.exists() || file.isDirectory()) {
				String name = "icon" + i + ".png";
				if (type == MEDIATYPE.IMAGE) {
					name = "icon" + i + ".png";
				}
				requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
				// add another part within the multipart request
				params1.put("files\";filename=\"" + name, requestFile);
			} else {
				callBack.onFail("文件[" + (i + 1) + "]不存在");
				return;
			}
		}
		if (params1.size() > 0) {
			RequestBody description = RequestBody.create(MediaType.parse("text/plain"), "1");
			getDataControler()
					.fileUploadMulti(params1, description)
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new BaseSubscriber<BaseResultList<Attachment>>() {
						@Override
						public void onFail(Throwable e) {
							// Some exceptions carry no message, so toString is used to keep the
							// failure text non-null.
							if (e.getMessage() == null) {
								callBack.onFail(e.toString());
							} else {
								callBack.onFail(e.getMessage());
							}
						}

						@Override
						public void onCompleted() {

						}

						@Override
						public void onNext(BaseResultList<Attachment> baseResultList) {
							if ("success".equals(baseResultList.getType())) {
								callBack.onSuccess(baseResultList.getResult());
							} else {
								callBack.onFail(baseResultList.getContent());
							}
						}
					});
		} else {
			callBack.onFail("文件不存在");
		}
	}


	/**
	 * Groups the enum rows into lists keyed by table name, an underscore and column name. For
	 * example, table "order" and column "status" go under "order_status". Each list is then sorted
	 * by PubEnum's natural order, which requires PubEnum to be Comparable. The map is stored on
	 * BaseApplication and returned, so callers and the cache share the same mutable lists.
	 */
	private Map<String, List<PubEnum>> conversionData(List<PubEnum> result) {
		//获取到基础数据之后，将基础数据根据表名和字段名进行分组，然后转为map
		Map<String, List<PubEnum>> map = new HashMap<String, List<PubEnum>>();
		for (PubEnum bean : result) {
			// The first row for a key creates its list. Later rows with the same table and column
			// are appended, so duplicates are kept.
			if (map.containsKey(bean.getEnumTblName() + "_" + bean.getEnumColName())) {
				map.get(bean.getEnumTblName() + "_" + bean.getEnumColName()).add(bean);
			} else {
				List<PubEnum> list = new ArrayList<PubEnum>();
				list.add(bean);
				map.put(bean.getEnumTblName() + "_" + bean.getEnumColName(), list);
			}
		}
		//给每一组数据进行排序
		for (String key : map.keySet()) {
			Collections.sort(map.get(key));
		}

		//将排序后的数据放入全局属性变量中
		BaseApplication.getInstance().setPubEnum(map);
		return map;
	}

	/**
	 * Fetches the signed-in customer's basic info and passes the CusInfo through.
	 */
	@Override
	public void getCusInfo(final ICallBack<CusInfo, String> callBack) {
		getDataControler()
				.getCusInfo()
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new BaseSubscriber<BaseResult<CusInfo>>() {
					@Override
					public void onCompleted() {

					}

					@Override
					public void onFail(Throwable e) {
						callBack.onFail(e.getMessage());
					}

					@Override
					public void onNext(BaseResult<CusInfo> result) {
						if ("success".equals(result.getType())) {
							callBack.onSuccess(result.getResult());
						} else {
							callBack.onFail(result.getContent());
						}
					}
				});
	}

	/**
	 * Same pattern as getCusInfo, but against the detail endpoint.
	 */
	@Override
	public void getCusDetailInfo(final ICallBack<CusInfo, String> callBack) {
		getDataControler()
				.getCusDetailInfo()
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new BaseSubscriber<BaseResult<CusInfo>>() {
					@Override
					public void onCompleted() {

					}

					@Override
					public void onFail(Throwable e) {
						callBack.onFail(e.getMessage());
					}

					@Override
					public void onNext(BaseResult<CusInfo> result) {
						if ("success".equals(result.getType())) {
							callBack.onSuccess(result.getResult());
						} else {
							callBack.onFail(result.getContent());
						}
					}
				});
	}

	/**
	 * Variant for a specific nodeId that returns the Subscription, so the caller can unsubscribe.
	 * After an unsubscribe neither callback method runs. Failures are also logged.
	 */
	@Override
	public Subscription getCusDetailInfo(Integer nodeId, final ICallBack<CusInfo, String> callBack) {
		return getDataControler()
				.getCusDetailInfo(nodeId)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new BaseSubscriber<BaseResult<CusInfo>>() {
					@Override
					public void onCompleted() {

					}

					@Override
					public void onFail(Throwable e) {
						Log.e("getCusDetailInfo", e.toString());
						callBack.onFail(e.getMessage());
					}

					@Override
					public void onNext(BaseResult<CusInfo> result) {
						if ("success".equals(result.getType())) {
							callBack.onSuccess(result.getResult());
						} else {
							callBack.onFail(result.getContent());
						}
					}
				});
	}

	/**
	 * Loads the city list. The user is first asked for external storage permission through a
	 * HiPermission dialog attached to the given activity. Closing the dialog fails with a
	 * localized message. onFinish starts the actual work; onDeny and onGuarantee take no action.
	 */
	@Override
	public void getProvinceData(Activity activity, final ICallBack<City, String> callBack) {

		List<PermissonItem> permissonItems = new ArrayList<>();
		permissonItems.add(new PermissonItem(Manifest.permission.WRITE_EXTERNAL_STORAGE,
				BaseApplication.getInstance().getString(R.string.permission_sdcard), R.drawable.permission_ic_memory));
		HiPermission.create(activity)
				.title(BaseApplication.getInstance().getString(R.string.permission_apply))
				.permissions(permissonItems)
				.filterColor(ResourcesCompat.getColor(BaseApplication.getInstance().getResources(), com.module.base.R.color.colorPrimary, BaseApplication.getInstance().getTheme()))
				.msg(BaseApplication.getInstance().getString(R.string.permission_apply_content))
				.style(R.style.PermissionBlueStyle)
				.checkMutiPermission(new PermissionCallback() {
					@Override
					public void onClose() {
						callBack.onFail(BaseApplication.getInstance().getString(R.string.permission_apply_close));
					}

					@Override
					public void onFinish() {
						// The app's file directories are set up before any region file is read or
						// written under getProvincePath.
						BaseApplication.getInstance().initOrCreateAppFilePath();
						getDataControler().getLasterVersion()
								.subscribeOn(Schedulers.io())
								.observeOn(AndroidSchedulers.mainThread())
								.subscribe(new BaseSubscriber<BaseResult<LastVersion>>() {
									@Override
									public void onCompleted() {

									}

									@Override
									public void onFail(Throwable e) {
										Log.e("PubPresenter", e.toString());
										callBack.onFail(BaseApplication.getInstance().getString(R.string.net_err_province));
									}

									@Override
									public void onNext(BaseResult<LastVersion> lastVersionBaseResult) {
										if ("success".equals(lastVersionBaseResult.getType())) {

											BaseApplication instance = BaseApplication.getInstance();
											SharePreUtil sp = instance.getSharePreUtil();

											// The server's area-data version names the cache file.
											// For example, version "12" maps to <provincePath>/12.
											String lastVersion = lastVersionBaseResult.getResult().getBaseDataVersionArea();
											String localVersion = sp.getStringPresByKey("lastVersion");

											// A matching stored version alone is not enough: the
											// file must also exist. A version saved before a
											// failed download would otherwise point at a missing
											// file.
											if (!TextUtils.isEmpty(localVersion) && localVersion.equals(lastVersion)) {
												//如果上次版本号不为空，并且和最新版本号一致
												String path = instance.getProvincePath() + File.separator + localVersion;
												File file = new File(path);
												if (file.exists()) {
													//如果文件存在，则本地获取
													operateProvinceFile(false, lastVersion, callBack);
												} else {
													//如果文件不存在，则重新请求
													operateProvinceFile(true, lastVersion, callBack);
												}
											} else {
												//则保存本次版本号，并请求网络
												sp.saveStringPresByKey("lastVersion", lastVersion);
												operateProvinceFile(true, lastVersion, callBack);
											}
										} else {
											callBack.onFail(lastVersionBaseResult.getContent());
										}
									}
								});
					}

					@Override
					public void onDeny(String permission, int position) {

					}

					@Override
					public void onGuarantee(String permission, int position) {

					}
				});
	}

	/**
	 * Loads the full province tree under the same permission and version flow as getProvinceData,
	 * but it creates HiPermission with the application instance instead of an activity. Its files
	 * carry an "all" suffix, for example <provincePath>/12all, so they sit apart from the city
	 * file. The two methods share the "lastVersion" preference, and each relies on its own
	 * file-existence check when the other has already stored the version.
	 */
	@Override
	public void getAllProvinceData(final ICallBack<List<Province>, String> callBack) {

		List<PermissonItem> permissonItems = new ArrayList<>();
		permissonItems.add(new PermissonItem(Manifest.permission.WRITE_EXTERNAL_STORAGE,
				BaseApplication.getInstance().getString(R.string.permission_sdcard), R.drawable.permission_ic_memory));
		HiPermission.create(BaseApplication.getInstance())
				.title(BaseApplication.getInstance().getString(R.string.permission_apply))
				.permissions(permissonItems)
				.filterColor(ResourcesCompat.getColor(BaseApplication.getInstance().getResources(), com.module.base.R.color.colorPrimary, BaseApplication.getInstance().getTheme()))
				.msg(BaseApplication.getInstance().getString(R.string.permission_apply_content))
				.style(R.style.PermissionBlueStyle)
				.checkMutiPermission(new PermissionCallback() {
					@Override
					public void onClose() {
						callBack.onFail(BaseApplication.getInstance().getString(R.string.permission_apply_close));
					}

					@Override
					public void onFinish() {

						BaseApplication.getInstance().initOrCreateAppFilePath();

						getDataControler()
								.getLasterVersion()
								.subscribeOn(Schedulers.io())
								.observeOn(AndroidSchedulers.mainThread())
								.subscribe(new Subscriber<BaseResult<LastVersion>>() {
									@Override
									public void onError(Throwable e) {
										Log.e("PubPresenter", e.toString());
										callBack.onFail(BaseApplication.getInstance().getString(R.string.net_err_province));
									}

									@Override
									public void onCompleted() {

									}

									@Override
									public void onNext(BaseResult<LastVersion> map) {

										if ("success".equals(map.getType())) {

											BaseApplication instance = BaseApplication.getInstance();
											SharePreUtil sp = instance.getSharePreUtil();

											String lastVersion = map.getResult().getBaseDataVersionArea();
											String localVersion = sp.getStringPresByKey("lastVersion");

											if (!TextUtils.isEmpty(localVersion) && localVersion.equals(lastVersion)) {
												//如果上次版本号不为空，并且和最新版本号一致
												String path = instance.getProvincePath() + File.separator + localVersion + "all";
												File file = new File(path);
												if (file.exists()) {
													//如果文件存在，则本地获取
													operateAllProvinceFile(false, lastVersion + "all", callBack);
												} else {
													//如果文件不存在，则重新请求
													operateAllProvinceFile(true, lastVersion + "all", callBack);
												}
											} else {
												//则保存本次版本号，并请求网络
												sp.saveStringPresByKey("lastVersion", lastVersion);
												operateAllProvinceFile(true, lastVersion + "all", callBack);
											}

										} else {
											callBack.onFail(map.getContent());
										}
									}
								});
					}

					@Override
					public void onDeny(String permission, int position) {

					}

					@Override
					public void onGuarantee(String permission, int position) {

					}
				});
	}

	/**
	 * Produces the City data with a pinyin spelling for each city and the cities sorted by first
	 * letter. A cached mCity wins over both sources. With isNet true it downloads, writes the JSON
	 * to <provincePath>/<lastVersion> and then post-processes. Otherwise it reads that file back
	 * and post-processes the parsed result.
	 */
	private void operateProvinceFile(boolean isNet, final String lastVersion, final ICallBack<City, String> callBack) {


		final BaseApplication instance = BaseApplication.getInstance();
		final StreamTool streamTool = new StreamTool();
		final String path = instance.getProvincePath() + File.separator + lastVersion;
		final Gson gson = new Gson();

		// This check runs before isNet is looked at, so a new version does not replace a City
		// already held by this presenter.
		if (mCity != null) {
			callBack.onSuccess(mCity);
			return;
		}

		if (isNet) {
			getDataControler()
					.getCitiesAndCountry()
					.subscribeOn(Schedulers.io())
					.flatMap(new Func1<BaseResult<City>, Observable<City>>() {
						@Override
						public Observable<City> call(final BaseResult<City> province) {
							return Observable.create(new Observable.OnSubscribe<City>() {
								@Override
								public void call(Subscriber<? super City> subscriber) {
									// This runs on the io scheduler inside flatMap. A non-success
									// result becomes an error carrying the server content, but the
									// final subscriber replaces it with the generic province error
									// string.
									if ("success".equals(province.getType())) {
										try {
											File file = new File(path);
											file.createNewFile();
											// The JSON is written before the pinyin spellings are
											// set, so the file holds the server data as received.
											// The local branch computes pinyin again after
											// reading.
											String s = gson.toJson(province.getResult());
											streamTool.writeFileSdcardFile(path, s);

											City city = province.getResult();
											HanyuPinyinHelper helper = new HanyuPinyinHelper();
											for (City.AllCitiesBean bean : city.getAllCities()) {
												bean.setPinyin(helper.toHanyuPinyin(bean.getName()));
											}
											// Only first letters are compared. Collections.sort is
											// stable, so cities that share a first letter keep
											// their server order.
											Collections.sort(city.getAllCities(), new Comparator<City.AllCitiesBean>() {
												@Override
												public int compare(City.AllCitiesBean o1, City.AllCitiesBean o2) {
													return HanyuPinyinHelper.getFirstLetter(o1.getName())
															.compareTo(HanyuPinyinHelper.getFirstLetter(o2.getName()));
												}
											});
											subscriber.onNext(city);

										} catch (IOException e) {
											subscriber.onError(e);
										}
									} else {
										subscriber.onError(new Exception(province.getContent()));
									}
								}
							});
						}
					})
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new Subscriber<City>() {
						@Override
						public void onCompleted() {

						}

						@Override
						public void onError(Throwable e) {
							Log.e("PubPresenter", e.toString());
							callBack.onFail(BaseApplication.getInstance().getString(R.string.net_err_province));
						}

						@Override
						public void onNext(City city) {
							// The result is cached before the callback, so a repeat call inside
							// the callback already hits the mCity shortcut.
							mCity = city;
							callBack.onSuccess(city);
						}
					});
		} else {

			try {
				// The file is read and parsed on the calling thread, which is the main thread when
				// reached from the version callback. Only the pinyin and sorting work moves to io.
				final City bean = gson.fromJson(streamTool.readFileSdcardFile(path), new TypeToken<City>() {
				}.getType());
				Observable.just(bean)
						.subscribeOn(Schedulers.io())
						.map(new Func1<City, City>() {
							@Override
							public City call(City city) {
								HanyuPinyinHelper helper = new HanyuPinyinHelper();
								for (City.AllCitiesBean bean : city.getAllCities()) {
									bean.setPinyin(helper.toHanyuPinyin(bean.getName()));
								}
								Collections.sort(city.getAllCities(), new Comparator<City.AllCitiesBean>() {
									@Override
									public int compare(City.AllCitiesBean o1, City.AllCitiesBean o2) {
										return HanyuPinyinHelper.getFirstLetter(o1.getName())
												.compareTo(HanyuPinyinHelper.getFirstLetter(o2.getName()));
									}
								});
								return city;
							}
						})
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(new Action1<City>() {
							@Override
							public void call(City city) {

								mCity = city;
								callBack.onSuccess(city);
							}
						});

			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Same download-or-read flow as operateProvinceFile, for a list of provinces with no in-memory
	 * cache and no pinyin or sorting. lastVersion already carries the "all" suffix when it is
	 * passed in, so it is used as the file name directly.
	 */
	private void operateAllProvinceFile(boolean isNet, final String lastVersion, final ICallBack<List<Province>, String> callBack) {


		final BaseApplication instance = BaseApplication.getInstance();
		final StreamTool streamTool = new StreamTool();
		final String path = instance.getProvincePath() + File.separator + lastVersion;
		final Gson gson = new Gson();
		if (isNet) {
			getDataControler()
					.getAllWithCitiesAndCounty()
					.subscribeOn(Schedulers.io())
					.flatMap(new Func1<BaseResult<List<Province>>, Observable<List<Province>>>() {
						@Override
						public Observable<List<Province>> call(final BaseResult<List<Province>> province) {
							return Observable.create(new Observable.OnSubscribe<List<Province>>() {
								@Override
								public void call(Subscriber<? super List<Province>> subscriber) {
									if ("success".equals(province.getType())) {
										try {
											File file = new File(path);
											file.createNewFile();
											String s = gson.toJson(province.getResult());
											streamTool.writeFileSdcardFile(path, s);
											// The list is emitted exactly as the server returned
											// it, after its JSON has been written to disk.
											subscriber.onNext(province.getResult());
										} catch (IOException e) {
											subscriber.onError(e);
										}
									} else {
										subscriber.onError(new Exception(province.getContent()));
									}
								}
							});
						}
					})
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new Subscriber<List<Province>>() {
						@Override
						public void onCompleted() {

						}

						@Override
						public void onError(Throwable e) {
							Log.e("PubPresenter", e.toString());
							callBack.onFail(BaseApplication.getInstance().getString(R.string.net_err_province));
						}

						@Override
						public void onNext(List<Province> city) {
							callBack.onSuccess(city);
						}
					});
		} else {

			try {
				// The local branch parses the file and calls back synchronously on the calling
				// thread. An IOException is printed, and the callback is not called.
				List<Province> bean = gson.fromJson(streamTool.readFileSdcardFile(path), new TypeToken<List<Province>>() {
				}.getType());
				callBack.onSuccess(bean);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Asks the server which refund method applies and passes the Integer code through without
	 * interpreting it.
	 */
	@Override
	public void refundWay(final ICallBack<Integer, String> callBack) {
		getDataControler()
				.refundWay()
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new BaseSubscriber<BaseResult<Integer>>() {

					@Override
					public void onFail(Throwable e) {
						callBack.onFail(e.getMessage());
					}

					@Override
					public void onCompleted() {
					}

					@Override
					public void onNext(BaseResult<Integer> result) {

						if ("success".equals(result.getType())) {
							callBack.onSuccess(result.getResult());
						} else {
							callBack.onFail(result.getContent());
						}
					}
				});
	}

	/**
	 * Requests the refund for the Alipay and WeChat payment paths and passes the server's result
	 * string through.
	 */
	@Override
	public void refundAliWechat(final ICallBack<String, String> callBack) {
		getDataControler()
				.refundAliWechat()
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new BaseSubscriber<BaseResult<String>>() {

					@Override
					public void onFail(Throwable e) {
						callBack.onFail(e.getMessage());
					}

					@Override
					public void onCompleted() {
					}

					@Override
					public void onNext(BaseResult<String> result) {

						if ("success".equals(result.getType())) {
							callBack.onSuccess(result.getResult());
						} else {
							callBack.onFail(result.getContent());
						}
					}
				});
	}

	/**
	 * Forwards the refund request fields unchanged to the data layer and reports the server's
	 * result string.
	 */
	@Override
	public void remainRefund(Long id, String orderno, Integer fill, String cause, String account, final ICallBack<String, String> callBack) {
		getDataControler()
				.remainRefund(id, orderno, fill, cause, account)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new BaseSubscriber<BaseResult<String>>() {

					@Override
					public void onFail(Throwable e) {
						callBack.onFail(e.getMessage());
					}

					@Override
					public void onCompleted() {
					}

					@Override
					public void onNext(BaseResult<String> result) {

						if ("success".equals(result.getType())) {
							callBack.onSuccess(result.getResult());
						} else {
							callBack.onFail(result.getContent());
						}
					}
				});
	}

	/**
	 * Returns the minimum recharge amount. A cached non-null value, including 0, is returned
	 * synchronously. Otherwise the public set is fetched, and only its minimum recharge amount is
	 * cached, unlike getPublicSet, which stores the whole object.
	 */
	@Override
	public void getCusMinRemain(final ICallBack<Integer, String> callBack) {
		if (BaseApplication.getInstance().getMinRechargeMoney() != null) {
			callBack.onSuccess(BaseApplication.getInstance().getMinRechargeMoney());
		} else {
			getDataControler()
					.getPublicSet()
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new BaseSubscriber<BaseResult<PublicSet>>() {
						@Override
						public void onCompleted() {

						}

						@Override
						public void onFail(Throwable e) {
							callBack.onFail(e.getMessage());
						}

						@Override
						public void onNext(BaseResult<PublicSet> publicSetBaseResult) {
							if ("success".equals(publicSetBaseResult.getType())) {
								BaseApplication.getInstance().setMinRechargeMoney(publicSetBaseResult.getResult().getMinRechargeMoney());
								callBack.onSuccess(publicSetBaseResult.getResult().getMinRechargeMoney());
							} else {
								callBack.onFail(publicSetBaseResult.getContent());
							}
						}
					});
		}
	}

	/**
	 * Upload media kind passed to the upload methods. IMAGE is its only value.
	 */
	public enum MEDIATYPE {
		IMAGE
	}

	/**
	 * Selects one-photo or multi-photo picking in both showPicChooseMode variants. MUTI also makes
	 * the size limit apply to gallery picks.
	 */
	public enum MODE {
		SINGLE,
		MUTI
	}
}
