// Auto-compare script for JD product pages: reads the item number from the window content of a JD event (its text
// and, when there is one, the active window's node tree) and tells the float ball that a JD (market 3) product page
// shows, then the product found (dp_id ITEM-3), which makes the ball ask the product API for its prices.
// A page without an item number tells nothing.
var JD = 3;

function texts(node, out) {
  if (node == null) return out;
  out.push(String(node.getText()), String(node.getContentDescription()));
  for (var i = 0; i < node.getChildCount(); i++) texts(node.getChild(i), out);
  return out;
}

function onAccessibilityEvent(e, root) {
  if (String(e.getPackageName()) != 'com.jingdong.app.mall') return;
  var content = texts(root, [String(e.getText()), String(e.getContentDescription())]).join('\n');
  var m = /item(?:\.m)?\.jd\.com\/(?:product\/)?(\d+)\.html|商品编号[：:]\s*(\d+)/.exec(content);
  if (m == null) return;
  var item = m[1] || m[2];
  console.info('JD product page ' + item);
  floatBall.onProductDetailShow(JD);
  floatBall.onProductFound(item + '-' + JD);
}
