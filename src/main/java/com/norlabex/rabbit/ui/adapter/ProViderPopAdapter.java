/*
 * Backs a popup list whose items may be CityBean, CateLabel, CateLabel.ChildBean, String or
 * OrderBean, showing each item's name and coloring the one that matches the current selection. The
 * constructor fixes the list and the selected city, service and cooking names, and getView picks
 * the text and color by the item's runtime type.
 */
package com.norlabex.rabbit.ui.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norlabex.rabbit.FRApplication;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.CateLabel;
import com.norlabex.rabbit.model.CityBean;
import com.norlabex.rabbit.model.OrderBean;

import java.util.List;

public class ProViderPopAdapter extends BaseAdapter {
   /**
    * The caller's list is kept by reference, so getCount and getItem read its current contents.
    */
   private final List<Object> datas ;
   private final String cityname;
   private final String service;
   private final String cooking;

    public ProViderPopAdapter(List<Object> datas, String cityname, String service, String cooking) {
        this.datas = datas;
        this.cityname = cityname;
        this.service = service;
        this.cooking = cooking;

    }

    @Override
   public int getCount() {
      return datas.size();
   }
   @Override
   public Object getItem(int position) {
      return datas.get(position);
   }
   @Override
   public long getItemId(int position) {
      // Every row reports id 0, so item ids cannot tell rows apart.
      return 0;
   }
   /**
    * Kept in the row view's tag so that a recycled view skips inflation and findViewById.
    */
   public class ViewHolder{
      public TextView tv_content;
   }
   @Override
   public View getView(int position, View convertView, ViewGroup parent)
      {
         ViewHolder holder;
   	 // A new row is inflated with the application context and given 12 sp text in the default
   	 // color; a recycled row reuses its cached holder.
   	 if(convertView==null){  
   		 holder=new ViewHolder();  
      convertView=View.inflate(FRApplication.getContext(), R.layout.popwindow_type, null);
      holder.tv_content =(TextView)convertView.findViewById(R.id.btn1);
      holder.tv_content .setTextSize(12);
      holder.tv_content.setTextColor(Color.parseColor("#666666")) ;
      convertView.setTag(holder);
   	 }else {  
   	 
   holder=(ViewHolder) convertView.getTag();  
     }      
      if(getItem(position) instanceof CityBean){
         holder.tv_content.setText(((CityBean)getItem(position)).getName());
        	
        	// A city is highlighted when its name equals cityname, which must be non-null or
        	// equals throws.
        	if(cityname.equals(((CityBean)getItem(position)).getName())){
          		holder.tv_content.setTextColor(Color.parseColor("#FB9240"));
          	}else{
          		holder.tv_content.setTextColor(Color.parseColor("#666666"));
          	}
        	
      }else if(getItem(position) instanceof CateLabel){
      	// A top-level category matches if its name equals either service or cooking, so two
      	// categories can be highlighted at once.
      	if(service.equals(((CateLabel)getItem(position)).getName())||cooking.equals(((CateLabel)getItem(position)).getName())){
      		holder.tv_content .setTextColor(Color.parseColor("#FB9240"));  
          	}else{
          		holder.tv_content .setTextColor(Color.parseColor("#666666"));  
          	}
         holder.tv_content.setText(((CateLabel)getItem(position)).getName());
      }
      else if(getItem(position) instanceof CateLabel.ChildBean){
      	// Child categories, plain strings and orders are compared with service only; with service
      	// "A", for example, a String item "A" gets the highlight color and any other string gets
      	// the default.
      	if(service.equals(((CateLabel.ChildBean)getItem(position)).getName())){
      		holder.tv_content .setTextColor(Color.parseColor("#FB9240"));  
          	}else{
          		holder.tv_content .setTextColor(Color.parseColor("#666666"));  
          	}
         holder.tv_content.setText(((CateLabel.ChildBean)getItem(position)).getName());
      }else if(getItem(position) instanceof  String){
      	if(service.equals(getItem(position))){
      		holder.tv_content .setTextColor(Color.parseColor("#FB9240"));  
          	}else{
          		holder.tv_content .setTextColor(Color.parseColor("#666666"));  
          	}
      	holder.tv_content.setText(getItem(position).toString());
      }else if(getItem(position) instanceof OrderBean){

          if(service.equals(((OrderBean)getItem(position)).getName())){
              holder.tv_content .setTextColor(Color.parseColor("#FB9240"));
          }else{
              holder.tv_content .setTextColor(Color.parseColor("#666666"));
          }
          holder.tv_content.setText(((OrderBean)getItem(position)).getName());
      }
      return convertView;
   }
}
