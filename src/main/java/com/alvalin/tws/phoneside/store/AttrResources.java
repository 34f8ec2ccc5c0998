package com.alvalin.tws.phoneside.store;

/**
 * Holds styleable index constants and the attribute id arrays they index into.
 */
public final class AttrResources {

    /**
     * Each int[] lists attribute ids in ascending order, and obtainStyledAttributes returns values
     * at the same positions. Each index constant must equal the position of its attribute in the
     * matching array. For example, Banner_banner_scroll_speed is 2, so it reads the third entry of
     * Banner, and that order is not the order in which the constants are declared. Some attributes
     * are shared between arrays. The first two entries of CollapsableTextView are the same ids as
     * entries 2 and 3 of RounderCornerProgressButton. As a result, the value 0x76010002 is read at
     * index 0 through CollapsableTextView_text_color and at index 2 through
     * RounderCornerProgressButton_text_color. If an id is added or reordered in an array, every
     * index after it in that array must be updated, or views will read the wrong attribute.
     */
    public static final class Styleable {
        /**
         *
         * <p>This symbol is the offset where the {@link R.attr#banner_pager}
         * attribute's value can be found in the {@link #Banner} array.
         *
         * @attr name banner_pager
         */
        public static final int Banner_banner_pager = 0;
        /**
         *
         * <p>This symbol is the offset where the {@link R.attr#banner_scroll_speed}
         * attribute's value can be found in the {@link #Banner} array.
         *
         * @attr name banner_scroll_speed
         */
        public static final int Banner_banner_scroll_speed = 2;
        /**
         *
         * <p>This symbol is the offset where the {@link R.attr#banner_time_interval}
         * attribute's value can be found in the {@link #Banner} array.
         *
         * @attr name banner_time_interval
         */
        public static final int Banner_banner_time_interval = 1;
        /**
         *
         * <p>This symbol is the offset where the {@link R.attr#bgColor}
         * attribute's value can be found in the {@link #CircleProgressView} array.
         *
         * @attr name bgColor
         */
        public static final int CircleProgressView_bgColor = 0;
        /**
         *
         * <p>This symbol is the offset where the {@link R.attr#fgColor}
         * attribute's value can be found in the {@link #CircleProgressView} array.
         *
         * @attr name fgColor
         */
        public static final int CircleProgressView_fgColor = 1;
        /**
         * <p>This symbol is the offset where the {@link R.attr#lineSpacing}
         * attribute's value can be found in the {@link #CollapsableTextView} array.
         *
         * @attr name lineSpacing
         */
        public static final int CollapsableTextView_lineSpacing = 3;
        /**
         * <p>This symbol is the offset where the {@link R.attr#maxLines}
         * attribute's value can be found in the {@link #CollapsableTextView} array.
         *
         * @attr name maxLines
         */
        public static final int CollapsableTextView_maxLines = 2;
        /**
         * <p>This symbol is the offset where the {@link R.attr#text_color}
         * attribute's value can be found in the {@link #CollapsableTextView} array.
         *
         * @attr name text_color
         */
        public static final int CollapsableTextView_text_color = 0;
        /**
         * <p>This symbol is the offset where the {@link R.attr#text_size}
         * attribute's value can be found in the {@link #CollapsableTextView} array.
         *
         * @attr name text_size
         */
        public static final int CollapsableTextView_text_size = 1;
        /**
         * <p>This symbol is the offset where the {@link R.attr#tips}
         * attribute's value can be found in the {@link #CollapsableTextView} array.
         *
         * @attr name tips
         */
        public static final int CollapsableTextView_tips = 5;
        /**
         * <p>This symbol is the offset where the {@link R.attr#tipsColor}
         * attribute's value can be found in the {@link #CollapsableTextView} array.
         *
         * @attr name tipsColor
         */
        public static final int CollapsableTextView_tipsColor = 4;
        /**
         * <p>This symbol is the offset where the {@link R.attr#withEllipsis}
         * attribute's value can be found in the {@link #CollapsableTextView} array.
         *
         * @attr name withEllipsis
         */
        public static final int CollapsableTextView_withEllipsis = 6;
        /**
         *
         * <p>This symbol is the offset where the {@link R.attr#animAlphaStart}
         * attribute's value can be found in the {@link #ExpandableTextView} array.
         *
         * @attr name animAlphaStart
         */
        public static final int ExpandableTextView_animAlphaStart = 2;
        /**
         *
         * <p>This symbol is the offset where the {@link R.attr#animDuration}
         * attribute's value can be found in the {@link #ExpandableTextView} array.
         *
         * @attr name animDuration
         */
        public static final int ExpandableTextView_animDuration = 1;
        /**
         *
         * <p>This symbol is the offset where the {@link R.attr#collapseDrawable}
         * attribute's value can be found in the {@link #ExpandableTextView} array.
         *
         * @attr name collapseDrawable
         */
        public static final int ExpandableTextView_collapseDrawable = 4;
        /**
         *
         * <p>This symbol is the offset where the {@link R.attr#expandDrawable}
         * attribute's value can be found in the {@link #ExpandableTextView} array.
         *
         * @attr name expandDrawable
         */
        public static final int ExpandableTextView_expandDrawable = 3;
        /**
         *
         * <p>This symbol is the offset where the {@link R.attr#maxCollapsedLines}
         * attribute's value can be found in the {@link #ExpandableTextView} array.
         *
         * @attr name maxCollapsedLines
         */
        public static final int ExpandableTextView_maxCollapsedLines = 0;
        /**
         *
         * <p>This symbol is the offset where the {@link R.attr#statesView_emptyView}
         * attribute's value can be found in the {@link #MultiUIStatesView} array.
         *
         * @attr name statesView_emptyView
         */
        public static final int MultiUIStatesView_statesView_emptyView = 1;
        /**
         *
         * <p>This symbol is the offset where the {@link R.attr#statesView_errorView}
         * attribute's value can be found in the {@link #MultiUIStatesView} array.
         *
         * @attr name statesView_errorView
         */
        public static final int MultiUIStatesView_statesView_errorView = 2;
        /**
         *
         * <p>This symbol is the offset where the {@link R.attr#statesView_loadingView}
         * attribute's value can be found in the {@link #MultiUIStatesView} array.
         *
         * @attr name statesView_loadingView
         */
        public static final int MultiUIStatesView_statesView_loadingView = 0;
        /**
         *
         * <p>This symbol is the offset where the {@link R.attr#statesView_noNetView}
         * attribute's value can be found in the {@link #MultiUIStatesView} array.
         *
         * @attr name statesView_noNetView
         */
        public static final int MultiUIStatesView_statesView_noNetView = 3;
        /**
         *
         * <p>This symbol is the offset where the {@link R.attr#statesView_viewState}
         * attribute's value can be found in the {@link #MultiUIStatesView} array.
         *
         * @attr name statesView_viewState
         */
        public static final int MultiUIStatesView_statesView_viewState = 4;
        /**
         * <p>This symbol is the offset where the {@link R.attr#custarr_text}
         * attribute's value can be found in the {@link #PluginTestCustomAttrView} array.
         *
         * @attr name custarr_text
         */
        public static final int PluginTestCustomAttrView_custarr_text = 0;
        /**
         * <p>This symbol is the offset where the {@link R.attr#custarr_text_color}
         * attribute's value can be found in the {@link #PluginTestCustomAttrView} array.
         *
         * @attr name custarr_text_color
         */
        public static final int PluginTestCustomAttrView_custarr_text_color = 1;
        /**
         * <p>This symbol is the offset where the {@link R.attr#custarr_text_color_size}
         * attribute's value can be found in the {@link #PluginTestCustomAttrView} array.
         *
         * @attr name custarr_text_color_size
         */
        public static final int PluginTestCustomAttrView_custarr_text_color_size = 2;
        /**
         *
         * <p>This symbol is the offset where the {@link R.attr#pointer_radius}
         * attribute's value can be found in the {@link #PointerView} array.
         *
         * @attr name pointer_radius
         */
        public static final int PointerView_pointer_radius = 0;
        /**
         *
         * <p>This symbol is the offset where the {@link R.attr#pointer_span}
         * attribute's value can be found in the {@link #PointerView} array.
         *
         * @attr name pointer_span
         */
        public static final int PointerView_pointer_span = 1;
        /**
         *
         * <p>This symbol is the offset where the {@link R.attr#pointer_selected_color}
         * attribute's value can be found in the {@link #PointerView} array.
         *
         * @attr name pointer_selected_color
         */
        public static final int PointerView_pointer_selected_color = 3;
        /**
         *
         * <p>This symbol is the offset where the {@link R.attr#pointer_unselected_color}
         * attribute's value can be found in the {@link #PointerView} array.
         *
         * @attr name pointer_unselected_color
         */
        public static final int PointerView_pointer_unselected_color = 2;
        /**
         *
         * <p>This symbol is the offset where the {@link R.attr#disabled_background_border_color}
         * attribute's value can be found in the {@link #RounderCornerProgressButton} array.
         *
         * @attr name disabled_background_border_color
         */
        public static final int RounderCornerProgressButton_disabled_background_border_color = 9;
        /**
         *
         * <p>This symbol is the offset where the {@link R.attr#disabled_background_border_width}
         * attribute's value can be found in the {@link #RounderCornerProgressButton} array.
         *
         * @attr name disabled_background_border_width
         */
        public static final int RounderCornerProgressButton_disabled_background_border_width = 13;
        /**
         *
         * <p>This symbol is the offset where the {@link R.attr#focused_background_border_color}
         * attribute's value can be found in the {@link #RounderCornerProgressButton} array.
         *
         * @attr name focused_background_border_color
         */
        public static final int RounderCornerProgressButton_focused_background_border_color = 7;
        /**
         *
         * <p>This symbol is the offset where the {@link R.attr#focused_background_border_width}
         * attribute's value can be found in the {@link #RounderCornerProgressButton} array.
         *
         * @attr name focused_background_border_width
         */
        public static final int RounderCornerProgressButton_focused_background_border_width = 11;
        /**
         *
         * <p>This symbol is the offset where the {@link R.attr#normal_background_border_color}
         * attribute's value can be found in the {@link #RounderCornerProgressButton} array.
         *
         * @attr name normal_background_border_color
         */
        public static final int RounderCornerProgressButton_normal_background_border_color = 6;
        /**
         *
         * <p>This symbol is the offset where the {@link R.attr#normal_background_border_width}
         * attribute's value can be found in the {@link #RounderCornerProgressButton} array.
         *
         * @attr name normal_background_border_width
         */
        public static final int RounderCornerProgressButton_normal_background_border_width = 10;
        /**
         *
         * <p>This symbol is the offset where the {@link R.attr#normal_background_color}
         * attribute's value can be found in the {@link #RounderCornerProgressButton} array.
         *
         * @attr name normal_background_color
         */
        public static final int RounderCornerProgressButton_normal_background_color = 4;
        /**
         *
         * <p>This symbol is the offset where the {@link R.attr#pressed_background_border_color}
         * attribute's value can be found in the {@link #RounderCornerProgressButton} array.
         *
         * @attr name pressed_background_border_color
         */
        public static final int RounderCornerProgressButton_pressed_background_border_color = 8;
        /**
         *
         * <p>This symbol is the offset where the {@link R.attr#pressed_background_border_width}
         * attribute's value can be found in the {@link #RounderCornerProgressButton} array.
         *
         * @attr name pressed_background_border_width
         */
        public static final int RounderCornerProgressButton_pressed_background_border_width = 12;
        /**
         *
         * <p>This symbol is the offset where the {@link R.attr#pressed_background_color}
         * attribute's value can be found in the {@link #RounderCornerProgressButton} array.
         *
         * @attr name pressed_background_color
         */
        public static final int RounderCornerProgressButton_pressed_background_color = 5;
        /**
         *
         * <p>This symbol is the offset where the {@link R.attr#progress_border_color}
         * attribute's value can be found in the {@link #RounderCornerProgressButton} array.
         *
         * @attr name progress_border_color
         */
        public static final int RounderCornerProgressButton_progress_border_color = 15;
        /**
         *
         * <p>This symbol is the offset where the {@link R.attr#progress_color}
         * attribute's value can be found in the {@link #RounderCornerProgressButton} array.
         *
         * @attr name progress_color
         */
        public static final int RounderCornerProgressButton_progress_color = 14;
        /**
         *
         * <p>This symbol is the offset where the {@link R.attr#radius}
         * attribute's value can be found in the {@link #RounderCornerProgressButton} array.
         *
         * @attr name radius
         */
        public static final int RounderCornerProgressButton_radius = 0;
        /**
         *
         * <p>This symbol is the offset where the {@link R.attr#text}
         * attribute's value can be found in the {@link #RounderCornerProgressButton} array.
         *
         * @attr name text
         */
        public static final int RounderCornerProgressButton_text = 1;
        /**
         *
         * <p>This symbol is the offset where the {@link R.attr#text_color}
         * attribute's value can be found in the {@link #RounderCornerProgressButton} array.
         *
         * @attr name text_color
         */
        public static final int RounderCornerProgressButton_text_color = 2;
        /**
         *
         * <p>This symbol is the offset where the {@link R.attr#text_size}
         * attribute's value can be found in the {@link #RounderCornerProgressButton} array.
         *
         * @attr name text_size
         */
        public static final int RounderCornerProgressButton_text_size = 3;
        /**
         * Attributes that can be used with a Banner.
         * <p>Includes the following declare-styleable attributes:
         * {@link #Banner_banner_pager banner_pager}
         * {@link #Banner_banner_time_interval banner_time_interval}
         * {@link #Banner_banner_scroll_speed banner_scroll_speed}
         */
        public static final int[] Banner = {
                0x76010004, 0x76010005, 0x76010006
        };
        /**
         * Attributes that can be used with a CircleProgressView.
         * <p>Includes the following declare-styleable attributes:
         * {@link #CircleProgressView_bgColor bgColor}
         * {@link #CircleProgressView_fgColor fgColor}
         */
        public static final int[] CircleProgressView = {
                0x76010007, 0x76010008
        };
        /**
         * Attributes that can be used with a CollapsableTextView.
         * <p>Includes the following declare-styleable attributes:
         * {@link #CollapsableTextView_text_color text_color}
         * {@link #CollapsableTextView_text_size text_size}
         * {@link #CollapsableTextView_maxLines maxLines}
         * {@link #CollapsableTextView_lineSpacing lineSpacing}
         * {@link #CollapsableTextView_tipsColor tipsColor}
         * {@link #CollapsableTextView_tips tips}
         * {@link #CollapsableTextView_withEllipsis withEllipsis}
         */
        public static final int[] CollapsableTextView = {
                0x76010002, 0x76010003, 0x76010009, 0x7601000a,
                0x7601000b, 0x7601000c, 0x7601000d
        };
        /**
         * Attributes that can be used with a ExpandableTextView.
         * <p>Includes the following declare-styleable attributes:
         * {@link #ExpandableTextView_maxCollapsedLines maxCollapsedLines}
         * {@link #ExpandableTextView_animDuration animDuration}
         * {@link #ExpandableTextView_animAlphaStart animAlphaStart}
         * {@link #ExpandableTextView_expandDrawable expandDrawable}
         * {@link #ExpandableTextView_collapseDrawable collapseDrawable}
         */
        public static final int[] ExpandableTextView = {
                0x7601000e, 0x7601000f, 0x76010010, 0x76010011,
                0x76010012
        };
        /**
         * Attributes that can be used with a MultiUIStatesView.
         * <p>Includes the following declare-styleable attributes:
         * {@link #MultiUIStatesView_statesView_loadingView statesView_loadingView}
         * {@link #MultiUIStatesView_statesView_emptyView statesView_emptyView}
         * {@link #MultiUIStatesView_statesView_errorView statesView_errorView}
         * {@link #MultiUIStatesView_statesView_noNetView statesView_noNetView}
         * {@link #MultiUIStatesView_statesView_viewState statesView_viewState}
         */
        public static final int[] MultiUIStatesView = {
                0x76010013, 0x76010014, 0x76010015, 0x76010016,
                0x76010017
        };
        /**
         * Attributes that can be used with a PluginTestCustomAttrView.
         * <p>Includes the following declare-styleable attributes:
         * {@link #PluginTestCustomAttrView_custarr_text custarr_text}
         * {@link #PluginTestCustomAttrView_custarr_text_color custarr_text_color}
         * {@link #PluginTestCustomAttrView_custarr_text_color_size custarr_text_color_size}
         */
        public static final int[] PluginTestCustomAttrView = {
                0x76010018, 0x76010019, 0x7601001a
        };
        /**
         * Attributes that can be used with a PointerView.
         * <p>Includes the following declare-styleable attributes:
         * {@link #PointerView_pointer_radius pointer_radius}
         * {@link #PointerView_pointer_span pointer_span}
         * {@link #PointerView_pointer_unselected_color pointer_unselected_color}
         * {@link #PointerView_pointer_selected_color pointer_selected_color}
         */
        public static final int[] PointerView = {
                0x7601001b, 0x7601001c, 0x7601001d, 0x7601001e
        };
        /**
         * Attributes that can be used with a RounderCornerProgressButton.
         * <p>Includes the following declare-styleable attributes:
         * {@link #RounderCornerProgressButton_radius radius}
         * {@link #RounderCornerProgressButton_text text}
         * {@link #RounderCornerProgressButton_text_color text_color}
         * {@link #RounderCornerProgressButton_text_size text_size}
         * {@link #RounderCornerProgressButton_normal_background_color normal_background_color}
         * {@link #RounderCornerProgressButton_pressed_background_color pressed_background_color}
         * {@link #RounderCornerProgressButton_normal_background_border_color normal_background_border_color}
         * {@link #RounderCornerProgressButton_focused_background_border_color focused_background_border_color}
         * {@link #RounderCornerProgressButton_pressed_background_border_color pressed_background_border_color}
         * {@link #RounderCornerProgressButton_disabled_background_border_color disabled_background_border_color}
         * {@link #RounderCornerProgressButton_normal_background_border_width normal_background_border_width}
         * {@link #RounderCornerProgressButton_focused_background_border_width focused_background_border_width}
         * {@link #RounderCornerProgressButton_pressed_background_border_width pressed_background_border_width}
         * {@link #RounderCornerProgressButton_disabled_background_border_width disabled_background_border_width}
         * {@link #RounderCornerProgressButton_progress_color progress_color}
         * {@link #RounderCornerProgressButton_progress_border_color progress_border_color}
         */
        public static final int[] RounderCornerProgressButton = {
                0x76010000, 0x76010001, 0x76010002, 0x76010003,
                0x7601001f, 0x76010020, 0x76010021, 0x76010022,
                0x76010023, 0x76010024, 0x76010025, 0x76010026,
                0x76010027, 0x76010028, 0x76010029, 0x7601002a
        };
    }
}
