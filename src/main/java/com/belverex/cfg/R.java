package com.belverex.cfg;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int ac=0x7f020000;
        public static final int addon=0x7f020001;
        public static final int allaccessible=0x7f020002;
        public static final int backbtn=0x7f020003;
        public static final int bar=0x7f020004;
        public static final int baricon=0x7f020005;
        public static final int buffetspread=0x7f020006;
        public static final int carparking=0x7f020007;
        public static final int cfgicon=0x7f020008;
        public static final int currentlocation=0x7f020009;
        public static final int dj=0x7f02000a;
        public static final int doordelivery=0x7f02000b;
        public static final int facilitybg=0x7f02000c;
        public static final int footerbg=0x7f02000d;
        public static final int games=0x7f02000e;
        public static final int grayline=0x7f02000f;
        public static final int headerbg=0x7f020010;
        public static final int home=0x7f020011;
        public static final int homeflash=0x7f020012;
        public static final int ic_launcher=0x7f020013;
        public static final int imagebg=0x7f020014;
        public static final int kidsfriendly=0x7f020015;
        public static final int largescreen=0x7f020016;
        public static final int location=0x7f020017;
        public static final int mealscoupon=0x7f020018;
        public static final int message=0x7f020019;
        public static final int mobile=0x7f02001a;
        public static final int music=0x7f02001b;
        public static final int nobarfound=0x7f02001c;
        public static final int noimagebg=0x7f02001d;
        public static final int nonearbyresfound=0x7f02001e;
        public static final int nononvegresfound=0x7f02001f;
        public static final int nonveg=0x7f020020;
        public static final int nopreresfound=0x7f020021;
        public static final int novegresfound=0x7f020022;
        public static final int okbtn=0x7f020023;
        public static final int outdoordelivery=0x7f020024;
        public static final int outdooreating=0x7f020025;
        public static final int party=0x7f020026;
        public static final int popupbotbg=0x7f020027;
        public static final int popupheadbg=0x7f020028;
        public static final int premium=0x7f020029;
        public static final int premiumstamp=0x7f02002a;
        public static final int search=0x7f02002b;
        public static final int searchlocation=0x7f02002c;
        public static final int searchtwo=0x7f02002d;
        public static final int serve=0x7f02002e;
        public static final int smallphone=0x7f02002f;
        public static final int smoke=0x7f020030;
        public static final int tablebooking=0x7f020031;
        public static final int takeaway=0x7f020032;
        public static final int veg=0x7f020033;
        public static final int website=0x7f020034;
        public static final int wifi=0x7f020035;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f040000;
        public static final int activity_vertical_margin=0x7f040001;
    }
    public static final class id {
        public static final int action_settings=0x7f08002e;
        public static final int btnBack=0x7f080017;
        public static final int btn_addon_ok=0x7f08000b;
        public static final int btnrestaddon=0x7f080028;
        public static final int btnrestsearch=0x7f080029;
        public static final int bttn_Alert_Done=0x7f08000e;
        public static final int chckalertbox=0x7f080001;
        public static final int gridViewFacilities=0x7f080025;
        public static final int imageFacilities=0x7f08002c;
        public static final int imageRestaurant=0x7f08001c;
        public static final int imgalertaddon=0x7f080002;
        public static final int imgeCurrLocation=0x7f080024;
        public static final int imgeMakecall=0x7f080022;
        public static final int imgeMsg=0x7f080021;
        public static final int imgeUrl=0x7f080023;
        public static final int lblAlert_Desc=0x7f08000d;
        public static final int lblAreaName=0x7f080003;
        public static final int lblHeadName=0x7f08000c;
        public static final int linearLayout1=0x7f08000a;
        public static final int linearLayout11=0x7f080006;
        public static final int linearLayout2=0x7f080009;
        public static final int list_addon_list=0x7f080008;
        public static final int list_area_list=0x7f080005;
        public static final int list_restaurant_list=0x7f080026;
        public static final int noRestaurantsFound=0x7f080027;
        public static final int radioAreaSelection=0x7f080004;
        public static final int realtabcontent=0x7f080016;
        public static final int relativeLayout1=0x7f08002b;
        public static final int restArea=0x7f080013;
        public static final int restCall=0x7f080010;
        public static final int restContactNo=0x7f080014;
        public static final int restLogo=0x7f08000f;
        public static final int restName=0x7f080011;
        public static final int restPremium=0x7f080012;
        public static final int textFacilities=0x7f08002d;
        public static final int textPhone=0x7f08001d;
        public static final int textView1=0x7f080007;
        public static final int txtRestaddress=0x7f080019;
        public static final int txtRestareaname=0x7f08001a;
        public static final int txtRestcity=0x7f08001b;
        public static final int txtWebsite=0x7f08001f;
        public static final int txtWebsitedisplay=0x7f080020;
        public static final int txtaddonName=0x7f080000;
        public static final int txtisPremium=0x7f080015;
        public static final int txtphonenumber=0x7f08001e;
        public static final int txtrestaurantname=0x7f080018;
        public static final int webviewRest=0x7f08002a;
    }
    public static final class layout {
        public static final int activity_alert_addon=0x7f030000;
        public static final int activity_alert_area=0x7f030001;
        public static final int activity_arealist=0x7f030002;
        public static final int activity_customaddonselect=0x7f030003;
        public static final int activity_custommessage=0x7f030004;
        public static final int activity_customrestlist=0x7f030005;
        public static final int activity_home=0x7f030006;
        public static final int activity_restaurantdetail=0x7f030007;
        public static final int activity_restlist=0x7f030008;
        public static final int activity_restwebview=0x7f030009;
        public static final int activity_splash=0x7f03000a;
        public static final int gridview_row=0x7f03000b;
    }
    public static final class menu {
        public static final int home=0x7f070000;
    }
    public static final class string {
        public static final int action_settings=0x7f050001;
        public static final int addons=0x7f050005;
        public static final int app_name=0x7f050000;
        public static final int areaNames=0x7f050006;
        public static final int des=0x7f050003;
        public static final int done=0x7f050009;
        public static final int emptystr=0x7f05000b;
        public static final int facilites=0x7f05000a;
        public static final int hello_world=0x7f050002;
        public static final int ok=0x7f050004;
        public static final int phone=0x7f050007;
        public static final int website=0x7f050008;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f060000;
        public static final int AppTheme=0x7f060001;
        public static final int NewDialog=0x7f060002;
    }
}
