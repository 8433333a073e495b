/*
 * Stacks several image files vertically, 5 pixels apart, and writes them as one PNG. The
 * constructor loads each file through the AWT Toolkit and blocks on a MediaTracker until it has
 * loaded. saveToFile then calls makeImage, which sizes a buffer from the images and reuses paint
 * to draw into it. getImgIntegraterObj runs both steps, leaving the output path and size in
 * imgName, imgWidth and imgHeight.
 */
package com.gt.util;

import java.awt.Canvas;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

public class ImageIntegrater extends Canvas{

	private Image[] imgArr;
	public String imgName = "";
	public int imgWidth = 0;
	public int imgHeight = 0;

	public ImageIntegrater(String[] imgNameArr){
	
		//wait for to load the one-by-one image
        MediaTracker media = new MediaTracker(this);   
        imgArr = new Image[imgNameArr.length];
        
        for(int i=0; i < imgNameArr.length; i++){
    		imgArr[i] = Toolkit.getDefaultToolkit().getImage(imgNameArr[i]);
    		media.addImage(imgArr[i], i);
        }
        	
        try{        	
			// Each image was registered under its own index, so waiting on IDs 0..n-1 covers them
			// all. Any exception is only printed and construction continues.
			for(int i=0; i < imgNameArr.length; i++)
				media.waitForID(i);//to ensure that all the images are loaded		
	       	
		}catch(Exception e){e.printStackTrace();}
	}

    @Override
    public void paint(Graphics g){  
    	int h = 0;
        //Draw images one below the other
        for(int i=0; i < imgArr.length; i++){
        	
        	// Each image starts 5 pixels below the previous one. With heights 100 and 80, the
        	// second is drawn at y=105 and the third at y=190.
        	if(i > 0)
        		h += imgArr[i - 1].getHeight(this) + 5;//5 is the vertical space between the images
 
        	g.drawImage(imgArr[i], 0, h, this);
        }
    }
     
    private BufferedImage makeImage(){
    	int type = BufferedImage.TYPE_INT_ARGB_PRE;
    	
    	for(int i=0; i < imgArr.length; i++){
    		// Accumulates into the public fields, which start at 0. The height includes a trailing
    		// 5-pixel gap: heights 100 and 80 give 190. The width is the widest image.
    		imgHeight += imgArr[i].getHeight(this) + 5;//5 is the vertical space between the images
    		
    		if(imgArr[i].getWidth(this) > imgWidth)
    			imgWidth = imgArr[i].getWidth(this);	
    	}
    	
    	// getWidth/getHeight return -1 for an image whose size is not yet known, and an empty
    	// array leaves both sums at 0. Returning null here avoids a BufferedImage of zero or
    	// negative size, which would throw.
    	if(imgWidth <= 0 || imgHeight <= 0)
    		return null;
    	    	
    	BufferedImage image = new BufferedImage(imgWidth, imgHeight, type);
    	Graphics2D g2 = image.createGraphics();
    	this.paint(g2);
    	g2.dispose();
    	
    	return image;
    }
    
    private void saveToFile(String combinedImgNameWithPath){
    	
    	BufferedImage image = makeImage();
    	
    	String ext = "png";
    	
    	//remove ext if exist with in name
    	imgName = combinedImgNameWithPath;
    	// The text after the last dot is dropped and .png is appended, so out.jpg becomes out.png
    	// and a name without a dot just gains .png.
    	if(combinedImgNameWithPath.contains(".")){
        	int lastDotIndex = combinedImgNameWithPath.lastIndexOf(".");
        	imgName = combinedImgNameWithPath.substring(0, lastDotIndex);
    	}
    	imgName = imgName + "." + ext;
    		
    	File file = new File(imgName);
        try {
        	// With a null image nothing is written, though imgName is still set.
        	if(image != null)
        		ImageIO.write(image, ext, file);
        	        	
        } catch (IOException e) {
            e.printStackTrace();
        }            
    }
        
    public static ImageIntegrater getImgIntegraterObj(String[] imgNameArr, String combinedImgNameWithPath){
    	
    	ImageIntegrater imgIntegrater = new ImageIntegrater(imgNameArr);
        	
        imgIntegrater.saveToFile(combinedImgNameWithPath);

        return imgIntegrater;
    } 
        
    public static void main(String[] argv){
		String[] imgNameArr = {"/usr/gt/reports/1/demo_Temperature_1238670285330.jpg",
							   "/usr/gt/reports/1/demo_Temperature_1238157922875.jpg",
							   "/usr/gt/reports/1/demo_vmr_1229596158577.jpg"};
		
		getImgIntegraterObj(imgNameArr, "/home/demo/Desktop/combinedImg.png");
	}    
}
