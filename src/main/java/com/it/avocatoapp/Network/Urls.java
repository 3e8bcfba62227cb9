/*
 * Collects string constants for the HTTP layer: base addresses, relative endpoint paths and the
 * parameter names kept in Keys. All are static final literals, so they are compile-time constants
 * that ServiceApi can place inside Retrofit annotations, including concatenations such as
 * Categories+"/{id}". Several paths share one value, and the calls using them differ only by HTTP
 * method.
 */
package com.it.avocatoapp.Network;

public class Urls {

    /**
     * Base address of the API; the trailing slash makes relative paths such as login append to its
     * last segment instead of replacing it.
     */
    public static final String ENDPOINT = "https://api.lawapp.example/api/";
    /**
     * A relative path that already carries its own query string.
     */
    public static final String GETLOCATION = "geocode/json?sensor=true";
    /**
     * A separate base address that also ends in a slash, so a relative file path can be appended
     * to it.
     */
    public static final String HTTTPIMG = "https://media.lawapp.example/files/";

    /**
     * The constants in this block are plain path strings; changing one changes the request path of
     * every call annotated with it.
     */
    public static final String Home = "Home";
    public static final String Profile = "GetCustomerInfo";
    public static final String Info = "GetAppPages";
    public static final String Copon = "GetCoponData";

    public static final String MyProducts = "GetSelerProducts";
    public static final String ProductData = "ProductDetails";
    public static final String AddTOCart = "AddToCart";
    public static final String CheckBasket = "CheckProductQty";
    public static final String UserCart = "AddToCartlist";
    public static final String RemoveBasket = "RemoveitemFromCart";
    public static final String SaveOrder = "SaveOrder";
    public static final String MyOrders = "MyOrdersHeader";
    public static final String SubOrders = "GetSellerOrders";
    public static final String OrderDetails = "GetOrderDetials";
    public static final String DeleteOrder = "deletoldorder";
    public static final String DisLike = "RemoveFromWishList";
    public static final String Like = "AddWishList";
    public static final String Favourites = "WishList";
    public static final String AddOrder = "AddOrderToCart";
    public static final String AddService = "AddServiceToCart";
    public static final String UserMsgs = "GetListMsgOfUser";
    public static final String DateTime = "GetServices_Appo";
    public static final String RequestOrder = "AddRequestOrders";
    public static final String Cities = "GetTwons";
    public static final String Shipping = "GetCompanyShipping";
    public static final String RequestOrderDetails = "GetCustomerOrderData";
    public static final String CatSpecifications = "GetSpecification";
    public static final String SendOrder = "AddRequestOrdersEmpty";
    public static final String Brands = "AllBrand";
    public static final String AddProduct = "AddProduct";
    public static final String EditProduct = "EditProduct";
    public static final String Specifications = "GetSpecificationCategory";
    public static final String Salaring = "AddSalary";
    public static final String Depts = "GetCategories";

    /**
     * Path segments are case-sensitive and sent exactly as written.
     */
    public static final String Brand = "GetBrandProductsWithPageNumber";
    public static final String Filter = "GetProductByFilter";
    public static final String CoverSearch = "GetProductForCoverWithPageNumber";
    public static final String Search = "Search";
    public static final String NewProducts = "new_products";
    public static final String MostProducts = "mostSells_products";
    public static final String SubCategories = "GetCategoryHomeWithPagenNmber";
    public static final String ReqProduct = "req_product";
    public static final String Increase = "EncraseCountProductFromCart";
    public static final String Decrease = "DecraseCountProductFromCart";

    /**
     * Names of headers and request parameters: lang names the language header on every ServiceApi
     * call, and password, code, name and msg name form fields or query values.
     */
    public static class Keys {
        public static final String lang = "lang";
        public static final String name = "name";
        public static final String email = "email";
        public static final String password = "password";
        public static final String content = "content";
        public static final String images = "images";
        public static final String avatar = "avatar";
        public static final String msg = "msg";
        public static final String code = "code";
        public static final String address = "address";
        public static final String lat = "lat";
    }

    /**
     * Paths used by ServiceApi; editing one moves every call annotated with that constant.
     */
    public static final String Countries = "nationality";
    public static final String Register = "signup";
    public static final String Verify = "verify";
    public static final String Login = "login";
    public static final String Logout = "logout";
    /**
     * ForgetPassword posts the phone to "send", and ResetPassword posts the new password to
     * "change_password"; neither is the ChangePassword path below.
     */
    public static final String ForgetPassword = "send";
    public static final String ResetPassword = "change_password";
    public static final String Categories = "category";
    public static final String Services = "service";
    public static final String Cases = "issue";
    public static final String Chat = "chat";
    public static final String Office = "office";
    public static final String Visa = "visa";
    public static final String NotifyCase = "issue_notification";
    /**
     * Notify and Notifications hold the same path, with one call posting and the other using GET;
     * changing only one value splits the two calls onto different paths.
     */
    public static final String Notify = "notification";
    public static final String Notifications = "notification";
    public static final String About = "about";
    public static final String Suggest = "suggest";
    public static final String ContactUs = "contact";
    /**
     * Banks and PayBank also share one path; the bank list uses GET and payment uses a multipart
     * POST.
     */
    public static final String Banks = "bank";
    public static final String PayBank = "bank";
    public static final String EditProfile = "profile";
    /**
     * Same literal as Keys.password, but here it is a path segment, not a parameter name.
     */
    public static final String ChangePassword = "password";
    public static final String CheckCode = "check_code";
    /**
     * Camel-case path, matched exactly as written.
     */
    public static final String ServiceAddresses = "serviceAddresses";

}
