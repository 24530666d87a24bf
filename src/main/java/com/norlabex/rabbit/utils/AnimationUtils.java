/*
 * Shows a view and slides it into place with a spring: the view starts 600 pixels above its
 * laid-out position and springs down to its normal spot.
 */
package com.norlabex.rabbit.utils;

import android.view.View;

import java.util.List;

public class AnimationUtils {


    public static void selectorAnima(final View view) {
        view.setVisibility(View.VISIBLE);
        com.facebook.rebound.SpringChain springChain = com.facebook.rebound.SpringChain.create();
        //监听第一个弹簧回调
        springChain.addSpring(new com.facebook.rebound.SimpleSpringListener() {
            @Override
            public void onSpringUpdate(com.facebook.rebound.Spring spring) {
                //实现view的translationY属性,改变控件y轴 -spring.getCurrentValue()将负数
                float mapValue = (float) spring.getCurrentValue();
                // Negating the spring value moves the view up, so a value of 600 puts it 600
                // pixels above its position and 0 leaves it where layout placed it.
                view.setTranslationY(-mapValue);
            }
        });
        //设置每个弹簧的当前值
        List<com.facebook.rebound.Spring> springs = springChain.getAllSprings();
        for (int i = 0; i < springs.size(); i++) {
            com.facebook.rebound.Spring spring = springs.get(i);
            spring.setCurrentValue(600);
        }
        //设置控制弹簧的索引值和目标值
        springChain.setControlSpringIndex(0).getControlSpring().setEndValue(0);

    }
}
