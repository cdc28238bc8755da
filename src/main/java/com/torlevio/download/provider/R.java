package com.torlevio.download.provider;

public final class R {
	public static final class anim {
		public static final int sdk_download_footer_appear = 0x7f05002a;
		public static final int sdk_download_footer_disappear = 0x7f05002b;
	}

	public static final class color {
		public static final int sdk_download_bg_color = 0x7f0e00ec;
		public static final int sdk_download_parent_item_color = 0x7f0e00ed;
		public static final int sdk_download_white = 0x7f0e00ee;
		public static final int sdk_download_white_30 = 0x7f0e00ef;
		public static final int sdk_download_white_40 = 0x7f0e00f0;
		public static final int sdk_download_white_50 = 0x7f0e00f1;
		public static final int sdk_download_white_60 = 0x7f0e00f2;
		public static final int sdk_download_white_80 = 0x7f0e00f3;
		public static final int sdk_download_white_90 = 0x7f0e00f4;
		public static final int sdk_download_normal_text_color = 0x7f0e015f;
		public static final int sdk_download_small_text_color = 0x7f0e0160;
	}

	public static final class dimen {
		public static final int sdk_download_checkmark_area = 0x7f0a00ff;
		public static final int sdk_download_list_footer_height = 0x7f0a0100;
	}

	public static final class drawable {
		public static final int download_ic_download_misc_file_type = 0x7f0200f3;
		public static final int sdk_download_alert_bg = 0x7f0202c9;
		public static final int sdk_download_base_list_scrollbar_handle = 0x7f0202ca;
		public static final int sdk_download_cancel_normal = 0x7f0202cb;
		public static final int sdk_download_cancel_pressed = 0x7f0202cc;
		public static final int sdk_download_checkbox = 0x7f0202cd;
		public static final int sdk_download_checkbox_checked = 0x7f0202ce;
		public static final int sdk_download_checkbox_unchecked = 0x7f0202cf;
		public static final int sdk_download_dialog_bg = 0x7f0202d0;
		public static final int sdk_download_download_cancel = 0x7f0202d1;
		public static final int sdk_download_ic_menu_desk_clock = 0x7f0202d2;
		public static final int sdk_download_icon_default = 0x7f0202d3;
		public static final int sdk_download_icon_default_pressed = 0x7f0202d4;
		public static final int sdk_download_icon_default_selector = 0x7f0202d5;
		public static final int sdk_download_icon_dropdown = 0x7f0202d6;
		public static final int sdk_download_icon_dropdown_normal = 0x7f0202d7;
		public static final int sdk_download_icon_dropdown_pressed = 0x7f0202d8;
		public static final int sdk_download_icon_dropup = 0x7f0202d9;
		public static final int sdk_download_icon_dropup_normal = 0x7f0202da;
		public static final int sdk_download_icon_dropup_pressed = 0x7f0202db;
		public static final int sdk_download_icon_wait = 0x7f0202dc;
		public static final int sdk_download_icon_wait_pressed = 0x7f0202dd;
		public static final int sdk_download_icon_wait_pressed_selector = 0x7f0202de;
		public static final int sdk_download_pause = 0x7f0202df;
		public static final int sdk_download_pause_normal = 0x7f0202e0;
		public static final int sdk_download_pause_pressed = 0x7f0202e1;
		public static final int sdk_download_progress_bar = 0x7f0202e2;
		public static final int sdk_download_progress_indeterminate_horizontal = 0x7f0202e3;
		public static final int sdk_download_titlebar_back = 0x7f0202e4;
		public static final int sdk_download_titlebar_back_normal = 0x7f0202e5;
		public static final int sdk_download_titlebar_back_pressed = 0x7f0202e6;
		public static final int sdk_download_titlebar_bg = 0x7f0202e7;
	}

	public static final class id {
		public static final int back_text = 0x7f10045a;
		public static final int date_ordered_list = 0x7f100454;
		public static final int deselect_all = 0x7f100458;
		public static final int download_dialog_negative_text = 0x7f100450;
		public static final int download_dialog_positive_text = 0x7f100451;
		public static final int download_dialog_detail_text = 0x7f10044f;
		public static final int download_icon = 0x7f10045d;
		public static final int progress_bar = 0x7f100174;
		public static final int download_title = 0x7f10045e;
		public static final int download_progress = 0x7f10045f;
		public static final int last_modified_date = 0x7f100460;
		public static final int status_text = 0x7f100461;
		public static final int size_text = 0x7f100462;
		public static final int appIcon = 0x7f100463;
		public static final int description = 0x7f100465;
		public static final int paused_text = 0x7f100466;
		public static final int title = 0x7f100022;
		public static final int toast_box = 0x7f100452;
		public static final int download_dialog_title_text = 0x7f10044e;
		public static final int toast_text = 0x7f100453;
		public static final int list_group_text = 0x7f10045b;
		public static final int download_checkbox = 0x7f10045c;
		public static final int selection_delete = 0x7f100459;
		public static final int empty = 0x7f100456;
		public static final int selection_menu = 0x7f100457;
		public static final int size_ordered_list = 0x7f100455;
		public static final int download_menu_sort_by_size = 0x7f1004e2;
		public static final int download_menu_sort_by_date = 0x7f1004e3;
		public static final int progress_text = 0x7f100464;
	}

	public static final class layout {
		public static final int sdk_download_download_dialog_progress = 0x7f04017c;
		public static final int sdk_download_layout_toast = 0x7f04017d;
		public static final int sdk_download_list = 0x7f04017e;
		public static final int sdk_download_list_group_header = 0x7f04017f;
		public static final int sdk_download_list_item = 0x7f040180;
		public static final int sdk_download_status_bar_ongoing_event_progress_bar = 0x7f040181;
	}

	public static final class menu {
		public static final int sdk_download_ui_menu = 0x7f110005;
	}

	public static final class string {
		public static final int sdk_download_progress_percent = 0x7f0903b0;
		public static final int sdk_download_notification_cancel = 0x7f0903a2;
		public static final int sdk_download_permission_access = 0x7f0903a7;
		public static final int sdk_download_label = 0x7f0903a1;
		public static final int sdk_download_authority = 0x7f0903a0;
		public static final int zuimeia_sdk_download_delete_download = 0x7f0904b4;
		public static final int sdk_download_notification_pause = 0x7f0903a3;
		public static final int sdk_download_permdesc_downloadCompletedIntent = 0x7f0903a4;
		public static final int sdk_download_permdesc_downloadManager = 0x7f0903a5;
		public static final int sdk_download_permdesc_downloadManagerAdvanced = 0x7f0903a6;
		public static final int sdk_download_permission_access_advanced = 0x7f0903a8;
		public static final int sdk_download_permission_access_all = 0x7f0903a9;
		public static final int sdk_download_permission_send_download_completed_intents = 0x7f0903aa;
		public static final int sdk_download_permission_without_notification = 0x7f0903ab;
		public static final int sdk_download_permlab_downloadCacheNonPurgeable = 0x7f0903ac;
		public static final int sdk_download_permlab_downloadCompletedIntent = 0x7f0903ad;
		public static final int sdk_download_permlab_downloadManager = 0x7f0903ae;
		public static final int sdk_download_permlab_downloadManagerAdvanced = 0x7f0903af;
		public static final int zuimeia_sdk_download_title = 0x7f0904dc;
		public static final int zuimeia_sdk_download_missing_title = 0x7f0904c9;
		public static final int zuimeia_sdk_download_error = 0x7f0904c4;
		public static final int zuimeia_sdk_download_no_downloads = 0x7f0904ca;
		public static final int zuimeia_sdk_download_notification_download_complete = 0x7f0904cb;
		public static final int zuimeia_sdk_download_notification_download_failed = 0x7f0904cc;
		public static final int zuimeia_sdk_download_notification_filename_extras = 0x7f0904cd;
		public static final int zuimeia_sdk_download_notification_filename_separator = 0x7f0904ce;
		public static final int zuimeia_sdk_download_notification_need_wifi_for_size = 0x7f0904cf;
		public static final int zuimeia_sdk_download_pause_download = 0x7f0904d0;
		public static final int zuimeia_sdk_download_paused = 0x7f0904d1;
		public static final int zuimeia_sdk_download_pending = 0x7f0904d2;
		public static final int zuimeia_sdk_download_permdesc_downloadCacheNonPurgeable = 0x7f0904d4;
		public static final int zuimeia_sdk_download_button_queue_for_wifi = 0x7f0904b1;
		public static final int zuimeia_sdk_download_cancel_running_download = 0x7f0904b3;
		public static final int zuimeia_sdk_download_download_unknown_title = 0x7f0904c3;
		public static final int zuimeia_sdk_download_deselect_all = 0x7f0904b5;
		public static final int zuimeia_sdk_download_keep_queued_download = 0x7f0904c6;
		public static final int zuimeia_sdk_download_queued = 0x7f0904d6;
		public static final int zuimeia_sdk_download_menu_sort_by_size = 0x7f0904c8;
		public static final int zuimeia_sdk_download_menu_sort_by_date = 0x7f0904c7;
		public static final int zuimeia_sdk_download_wifi_recommended_body = 0x7f0904dd;
		public static final int zuimeia_sdk_download_success = 0x7f0904db;
		public static final int zuimeia_sdk_download_retry_download = 0x7f0904d9;
		public static final int zuimeia_sdk_download_wifi_recommended_title = 0x7f0904de;
		public static final int zuimeia_sdk_download_button_start_now = 0x7f0904b2;
		public static final int zuimeia_sdk_download_button_cancel_download = 0x7f0904b0;
		public static final int zuimeia_sdk_download_ing = 0x7f0904c5;
		public static final int zuimeia_sdk_downloaded_installed = 0x7f0904e3;
		public static final int zuimeia_sdk_download_wifi_required_title = 0x7f0904e0;
		public static final int zuimeia_sdk_downloaded_begin = 0x7f0904e2;
		public static final int zuimeia_sdk_download_resume_download = 0x7f0904d8;
		public static final int zuimeia_sdk_download_dialog_cannot_resume = 0x7f0904b6;
		public static final int zuimeia_sdk_download_running = 0x7f0904da;
		public static final int zuimeia_sdk_downloaded_already = 0x7f0904e1;
		public static final int zuimeia_sdk_download_dialog_insufficient_space_on_external = 0x7f0904bb;
		public static final int zuimeia_sdk_download_dialog_media_not_found = 0x7f0904bc;
		public static final int zuimeia_sdk_download_dialog_paused_body = 0x7f0904bd;
		public static final int zuimeia_sdk_download_dialog_queued_body = 0x7f0904be;
		public static final int zuimeia_sdk_download_dialog_title_queued_body = 0x7f0904c1;
		public static final int zuimeia_sdk_download_wifi_required_body = 0x7f0904df;
		public static final int zuimeia_sdk_download_dialog_file_already_exists = 0x7f0904b8;
		public static final int zuimeia_sdk_download_dialog_failed_body = 0x7f0904b7;
		public static final int zuimeia_sdk_download_dialog_file_missing_body = 0x7f0904b9;
		public static final int zuimeia_sdk_download_dialog_insufficient_space_on_cache = 0x7f0904ba;
		public static final int zuimeia_sdk_download_dialog_running_body = 0x7f0904bf;
		public static final int zuimeia_sdk_download_dialog_title_not_available = 0x7f0904c0;
		public static final int zuimeia_sdk_download_download_no_application_title = 0x7f0904c2;
		public static final int zuimeia_sdk_download_permdesc_accessAllDownloads = 0x7f0904d3;
		public static final int zuimeia_sdk_download_permlab_accessAllDownloads = 0x7f0904d5;
		public static final int zuimeia_sdk_download_remove_download = 0x7f0904d7;
	}

	public static final class style {
		public static final int sdk_download_alert_dialog = 0x7f0b01c2;
		public static final int sdk_download_download_list_theme = 0x7f0b01c3;
	}
}
