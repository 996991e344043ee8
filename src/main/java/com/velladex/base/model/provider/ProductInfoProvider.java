/*
 * Fetches one product's details over HTTP and hands the outcome to an OnProductInfoGet callback.
 * get sends a query with opt=product, the caller's key/value pair and posi, and
 * ProductInfoConsumer parses the reply. If the parsed product has a dp_id, the callback receives
 * it; if it has an api value instead, requestApi fetches that api and postApi posts the returned
 * JSON with url, step and opt. That posted reply goes back through ProductInfoConsumer. Each stage
 * keeps its own Disposable and disposes it before starting again. Failures delivered to a
 * ConsumerError reach the callback as (null, exception).
 */
package com.velladex.base.model.provider;

import com.telriro.detail.net.ProductDetailNetHelper;
import com.velladex.base.api.ProductDetailApi;
import com.velladex.base.model.Market;
import com.velladex.base.model.Product;
import com.velladex.base.net.http.NetUtil;
import com.velladex.base.net.http.response.ApiException;
import com.velladex.base.net.http.response.ConsumerError;
import com.velladex.base.net.http.response.ConsumerJson;
import com.velladex.base.net.http.scheduler.SchedulerProvider;
import com.velladex.base.util.gson.GsonManager;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * 商品信息
 * */
@Deprecated
public class ProductInfoProvider {
	/**
	 * One subscription per request stage; a new request of the same stage disposes the old one, so
	 * only the latest reply of that stage reaches the callback.
	 */
	private Disposable loadInfo;
	private Disposable loadApi;
	private Disposable loadPostApi;

	/**
	 * The caller's pair is put after opt and before posi, so a key of "opt" replaces "product",
	 * while a key of "posi" is itself replaced by position.
	 */
	public void get(String key, String value, String position, final OnProductInfoGet onProductInfoGet){

		HashMap<String, String> map = new HashMap<>(3);
		map.put("opt", "product");
		map.put(key, value);
		map.put("posi", position);
		if (loadInfo != null)
			loadInfo.dispose();
		loadInfo = NetUtil.getInstance()
				.setNetHelper(new ProductDetailNetHelper())
				.create(Api.class)
				.getProductDetail(map)
				.compose(SchedulerProvider.getInstance().applySchedulers())
				.subscribe(new ProductInfoConsumer(onProductInfoGet),
						new ConsumerError(){
							@Override
							public void accept(ApiException e) {
								if (onProductInfoGet != null)
									onProductInfoGet.onProductInfoGetDone(null, e);
							}
						});
	}

	/**
	 * The JSON fetched from api is not parsed here; it is forwarded unchanged to postApi along
	 * with the url/step params built from the first reply.
	 */
	private void requestApi(String api, final HashMap<String, String> params, final int type, final OnProductInfoGet onProductInfoGet){
		if (loadApi != null)
			loadApi.dispose();
		loadApi = NetUtil.getInstance()
				.setNetHelper(new ProductDetailNetHelper())
				.create(ProductDetailApi.class)
				.fromApi(api)
				.compose(SchedulerProvider.getInstance().applySchedulers())
				.subscribe(new ConsumerJson(false) {
							@Override
							public void acceptJson(String json) throws ApiException {
								postApi(json, params, type, onProductInfoGet);
							}
						},
						new ConsumerError(){
							@Override
							public void accept(ApiException e) {
								if (onProductInfoGet != null)
									onProductInfoGet.onProductInfoGetDone(null, e);
							}
						});
	}

	/**
	 * Only type 0 posts; any other type does nothing and the callback is never called.
	 */
	private void postApi(String json, final HashMap<String, String> params, final int type, final OnProductInfoGet onProductInfoGet){
		if (type == 0){
			if (loadPostApi != null)
				loadPostApi.dispose();
			loadPostApi = NetUtil.getInstance()
					.setNetHelper(new ProductDetailNetHelper())
					.create(ProductDetailApi.class)
					.postProductDetail(json, params)
					.compose(SchedulerProvider.getInstance().applySchedulers())
					.subscribe(new ProductInfoConsumer(onProductInfoGet),
							new ConsumerError(){
								@Override
								public void accept(ApiException e) {
									if (onProductInfoGet != null)
										onProductInfoGet.onProductInfoGetDone(null, e);
								}
							});
		}
	}

	/**
	 * In every call made here, exactly one argument is non-null: a parsed Response on success or
	 * the exception on failure.
	 */
	public interface OnProductInfoGet{
		void onProductInfoGetDone(Response response, ApiException exception);
	}

	private class ProductInfoConsumer extends ConsumerJson {

		private OnProductInfoGet onProductInfoGet;
		public ProductInfoConsumer(OnProductInfoGet onProductInfoGet) {
			this.onProductInfoGet = onProductInfoGet;
		}

		@Override
		public void acceptJson(String json) throws ApiException {
			// Gson yields null for empty input, which is reported as error 1004.
			Response result = GsonManager.getGson().fromJson(json, Response.class);
			if (result == null){
				throw new ApiException(1004, "解析出错");
			}
			// dp_id takes precedence, meaning the reply already holds a complete product; api
			// alone means one more round trip is needed.
			if (result.product != null && result.product.dp_id != null){
				if (onProductInfoGet != null){
					onProductInfoGet.onProductInfoGetDone(result, null);
				}
			}else if(result.product != null && result.product.api != null){
				HashMap<String, String> params = new HashMap<>(4);
				params.put("url", result.product.url);
				params.put("step", result.product.step);
				params.put("opt", "product");
				// Passes this consumer's callback on, so the final result of the two extra
				// requests reaches the caller of get.
				requestApi(result.product.api, params, 0, this.onProductInfoGet);
			}else{
				// A reply with neither dp_id nor api is treated as empty data, also with code
				// 1004.
				throw new ApiException(1004, "空数据");
			}
		}
	}

	/**
	 * Gson target for the product object; field names must match the JSON keys exactly.
	 */
	protected class ProductBeanResult{
		public String api;
		public String img;
		public String go_url;
		public String title;
		public String promo_price;
		public double price;
		public String dp_id;            //商品id
		public int site_id;             //店铺id
		public String site_name;        //店铺名字
		public String url;              //商品原地址
		public String step;

		/**
		 * Boxed types stay null when the key is absent, unlike price and site_id, which default to
		 * 0.
		 */
		public Double plus_price;
		public Integer is_api;
		public String share_url;

		/**
		 * The market icon path ends in site_id plus ".png", so site_id 12 gives "12.png"; a
		 * missing site_id gives "0.png".
		 */
		public Product toProduct(){
			Product product = new Product(dp_id);
			product.setTitle(title);
			product.setPrice(price);
			product.setImageUrl(img);
			product.setUnionUrl(go_url);
			product.setUrl(url);
			product.setMemberPrice(plus_price);
			product.setShareUrl(share_url);
			product.setPromoInfo(promo_price);
			Market market = new Market(site_id);
			market.setShopName(site_name);
			market.setIconUrl("https://cdn.compare-site.example/images/favicon/" + site_id + ".png");
			product.setMarket(market);
			return product;
		}
	}

	public static class Response{
		public ProductBeanResult product;
		public String rid;

		/**
		 * Returns null when the reply had no product object.
		 */
		public Product toProduct(){
			if (product == null)
				return null;
			return product.toProduct();
		}
	}

	/**
	 * Retrofit interface for the first request; the query map becomes the URL query string.
	 */
	private interface Api{
		@GET("service/product")
		Observable<String> getProductDetail(@QueryMap HashMap<String, String> params);
	}
}
