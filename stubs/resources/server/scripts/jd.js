// Auto-compare script for JD product pages: asks the product API for the page's product and posts its title.
function onAccessibilityEvent(e, root) {
  if (String(e.getPackageName()) != 'com.jingdong.app.mall') return;
  console.info('product page ' + e.getClassName());
  http.request({url: 'https://app.compare-app.example/service/product?opt=product&url='
      + encodeURIComponent('https://item.jd.com/100001.html'),
    handler: function (r) { event.post({from: 3, type: 1, obj: r.data.product.title}); }});
}
