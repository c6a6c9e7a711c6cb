/*
 * Detects the soft keyboard by watching the visible height of an activity's window on every global
 * layout and reporting large changes to a listener. A drop of more than 200 pixels counts as shown
 * and a rise of more than 200 as hidden, each passing the height difference.
 */
package app.common;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class SoftKeyBoardWatcher {

    //存放界面状态
    public View rootView;
    //上一次可见高度
    public int visibleHeight;
    //监听器
    public SoftKeyBoardChangeListener changeListener;

    public SoftKeyBoardWatcher(Activity activity){
        //获取根视图
        rootView=activity.getWindow().getDecorView();
        //给根视图添加 视图树事件监听
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //获取相对于屏幕的位置
                Rect rect=new Rect();
                rootView.getWindowVisibleDisplayFrame(rect);
                //可见区域高度
                int visibleH=rect.height();
                //上一次可见高度为0，赋值 结束该次函数执行
                if(visibleHeight==0){
                    visibleHeight=visibleH;
                    return;
                }
                //比较高度 如果一样直接返回
                if(visibleHeight==visibleH){
                    return;
                }
                // Changes of 200 or less leave the baseline untouched, so they add up: from 1800,
                // a frame of 1700 is ignored, and a later 1550 reports shown with 250.
                if(visibleHeight-visibleH>200){
                    //弹起 获取高度差
                    if(changeListener!=null){
                        changeListener.onKeyboardShown(visibleHeight-visibleH);
                    }
                    //更新可见高度[变小了]
                    visibleHeight=visibleH;
                    return;
                }
                if(visibleH-visibleHeight>200){
                    //落下
                    if(changeListener!=null){
                        changeListener.onKeyboardHidden(visibleH-visibleHeight);
                    }
                    //更新可见高度[变大了]
                    visibleHeight=visibleH;
                }
            }
        });
    }

    /**
     * Heights are tracked from construction even with no listener set, so a change before this
     * call moves the baseline without any report.
     */
    public void setOnSoftKeyBoardChangeListener(SoftKeyBoardChangeListener listener){
        this.changeListener=listener;
    }

    public interface SoftKeyBoardChangeListener{
        void onKeyboardShown(int height);//高度
        void onKeyboardHidden(int height);//高度
    }

}
