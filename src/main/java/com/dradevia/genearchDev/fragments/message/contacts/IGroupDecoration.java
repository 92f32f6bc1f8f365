package com.dradevia.genearchDev.fragments.message.contacts;

import android.graphics.drawable.Drawable;

//items的装饰接口
public interface IGroupDecoration {
    //设置分组上面的分割线
    public void setGroupDivider(Drawable drawable);
    //设置title下面的分割线
    public void setTitleDivider(Drawable drawable);
    //设置子项目的分割线
    public void setChildDivider(Drawable drawable);
    //设置第一项上面是否有分割线
    public void setFirstDividerEnabled(boolean enable);
}
