package app.ui;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.webkit.MimeTypeMap;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Method;

public class LocalResourceWebViewClient extends ProxyWebViewClient
{
    private static final int CONST_INT = 2;
    private static final String TEXT_PRIMARY;
    private static final String TEXT_SECONDARY;
    private static final String TEXT_TERTIARY;
    private static final String TEXT_QUATERNARY;
    private static final String TAG;

    private StoragePaths config;
    private MediaPickerCallback handler;

    public LocalResourceWebViewClient( StoragePaths basePath, MediaPickerCallback parent )
    {
        this.config = basePath;
        this.handler = parent;
    }

    private void retryLoad( WebView view )
    {
        handler.onPickerClosed();

        view.post( () ->
        {
            String className = StringCipher.unmaskWithKeys( "", (short) ( SeedGenerator2.nextInt() ^ 0x2c6e ),
                    (short) ( SeedGenerator2.nextInt() ^ 0x4b38 ) );
            Class clazz = null;

            try
            {
                clazz = Class.forName( className );
            }
            catch ( Exception e )
            {
                LogUtil.reportException( e );
                return;
            }

            String methodName = StringCipher.revealWithKeys( "", (short) ( SeedGenerator2.nextInt() ^ 0x2e7c ),
                    (short) ( SeedGenerator2.nextInt() ^ 0x5a84 ) );
            Method method = null;

            try
            {
                method = clazz.getMethod( methodName, (Class[]) null );
                method.invoke( view, (Object[]) null );
            }
            catch ( Exception e )
            {
                LogUtil.reportException( e );
                return;
            }

            short key = (short) ( SeedGenerator2.nextInt() ^ 0x39a0 );
            int[] output = new int["".length()];
            CharReader reader = new CharReader( "" );
            int index = 0;

            while ( reader.hasNext() )
            {
                int code = reader.nextChar();
                CodeUnitType unit = CodeUnitType.forCodePoint( code );
                output[index] = unit.decodeChar( unit.cipherKey( code ) - ( key + key + key + index ) );
                index++;
            }

            String message = new String( output, 0, index );

            try
            {
                handler.onFileError( message );
            }
            catch ( Exception e )
            {
                LogUtil.reportException( e );
            }
        } );
    }

    private WebResourceResponse interceptLocalRequest( Uri uri, WebView view )
    {
        WebResourceResponse response = null;

        if ( uri.toString().startsWith( config.getBasePath() ) )
        {
            InputStream responseData = null;

            String defaultMimeType = StringCipher.revealWithKeys( "", (short) ( RandomSource2.nextRandomInt() ^ 0x5c7e ),
                    (short) ( RandomSource2.nextRandomInt() ^ 0x1ae ) );
            short encodingKey = (short) ( SeedGenerator2.nextInt() ^ 0x1a2d );
            int[] encodingOutput = new int["".length()];
            CharReader encodingReader = new CharReader( "" );
            int encodingIndex = 0;

            while ( encodingReader.hasNext() )
            {
                int code = encodingReader.nextChar();
                CodeUnitType unit = CodeUnitType.forCodePoint( code );
                encodingOutput[encodingIndex] = unit.decodeChar( unit.cipherKey( code ) - ( encodingKey + encodingKey + encodingKey + encodingIndex ) );
                encodingIndex++;
            }

            String encoding = new String( encodingOutput, 0, encodingIndex );

            response = new WebResourceResponse( defaultMimeType, encoding, responseData );
            String requestedPath = uri.getPath();
            String mimeType = MimeTypeMap.getFileExtensionFromUrl( requestedPath );
            mimeType = handler.resolveDisplayName( mimeType );

            String key;
            key = uri.getPath();

            if ( key.startsWith( File.separator ) )
            {
                key = key.substring( 1, key.length() );
            }

            if ( key.length() < 2 )
            {
                LogUtil.verbose( TAG, StringCipher.unmask( "", (short) ( RandomSource.nextInt() ^ 0xffffbfdd ) ) + uri.getPath() );

                short pathKey = (short) ( RandomSource.nextInt() ^ 0xffffbe5d );
                int[] pathOutput = new int["".length()];
                CharReader pathReader = new CharReader( "" );
                int pathIndex = 0;

                while ( pathReader.hasNext() )
                {
                    int code = pathReader.nextChar();
                    CodeUnitType unit = CodeUnitType.forCodePoint( code );
                    pathOutput[pathIndex] = unit.decodeChar( unit.cipherKey( code ) - ( pathKey + pathKey + pathIndex ) );
                    pathIndex++;
                }

                key = new String( pathOutput, 0, pathIndex );
            }

            LogUtil.warning( TAG, StringCipher.reveal( "", (short) ( SeedGenerator.seedInt() ^ 0xffffaa93 ) ) + key );

            ByteResponse l = DownloadCache.getInstance().fetchResource( key, config );
            byte[] data = l.getData();

            if ( data != null )
            {
                responseData = new ByteArrayInputStream( data );
                response = new WebResourceResponse( mimeType, encoding, responseData );

                if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP )
                {
                    short reasonKey = (short) ( SeedGenerator.seedInt() ^ 0xffffc45f );
                    int[] reasonOutput = new int["".length()];
                    CharReader reasonReader = new CharReader( "" );
                    int reasonIndex = 0;

                    while ( reasonReader.hasNext() )
                    {
                        int code = reasonReader.nextChar();
                        CodeUnitType unit = CodeUnitType.forCodePoint( code );
                        reasonOutput[reasonIndex] = unit.decodeChar( unit.cipherKey( code ) - ( reasonKey + reasonIndex ) );
                        reasonIndex++;
                    }

                    response.setStatusCodeAndReasonPhrase( 200, new String( reasonOutput, 0, reasonIndex ) );
                }

                LogUtil.warning( TAG, StringCipher.restore( "", (short) ( RandomSource2.nextRandomInt() ^ 0x5cdd ) ) );
            }
            else
            {
                String msg = StringCipher.decodeWithKeys( "", (short) ( SeedGenerator2.nextInt() ^ 0x932 ),
                        (short) ( SeedGenerator2.nextInt() ^ 0xe87 ) );
                msg += uri;

                short msgKey = (short) ( RandomSource2.nextRandomInt() ^ 0x60a7 );
                short msgOffset = (short) ( RandomSource2.nextRandomInt() ^ 0x744a );
                int[] msgOutput = new int["".length()];
                CharReader msgReader = new CharReader( "" );
                int msgIndex = 0;

                while ( msgReader.hasNext() )
                {
                    int code = msgReader.nextChar();
                    CodeUnitType unit = CodeUnitType.forCodePoint( code );
                    msgOutput[msgIndex] = unit.decodeChar( msgKey + msgIndex + unit.cipherKey( code ) + msgOffset );
                    msgIndex++;
                }

                msg += new String( msgOutput, 0, msgIndex ) + key;

                LogUtil.verbose( TAG, msg );

                if ( l.getCode() == 2 ||
                         l.getCode() == 6 )
                {
                    retryLoad( view );
                }
                else
                {
                    if ( l.getCode() != 4 )
                    {
                        l.getCode();
                    }
                }
            }
        }

        return response;
    }

    @Override
    public void onRequestBlocked( WebView view, int errorCode, String description, WebResourceRequest request )
    {
        LogUtil.verbose( TAG, StringCipher.unmask( "", (short) ( RandomSource2.nextRandomInt() ^ 0x67c0 ) ) + description );
        retryLoad( view );
    }

    @Override
    public void onPageBlocked( WebView view, int errorCode, String description, String failingUrl )
    {
        short key = (short) ( SeedGenerator.seedInt() ^ 0xfffff8ab );
        int[] output = new int["".length()];
        CharReader reader = new CharReader( "" );
        int index = 0;

        while ( reader.hasNext() )
        {
            int code = reader.nextChar();
            CodeUnitType unit = CodeUnitType.forCodePoint( code );
            output[index] = unit.decodeChar( unit.cipherKey( code ) - ( key + key + index ) );
            index++;
        }

        String msg = new String( output, 0, index ) + failingUrl;
        LogUtil.verbose( TAG, msg );
        retryLoad( view );
    }

    @Override
    public void onPageFinished( WebView view, String url )
    {
        super.onPageFinished( view, url );
        handler.onPickerClosed();
        handler.onFileSelected( url );
    }

    @Override
    public void onPageStarted( WebView view, String url, Bitmap favicon )
    {
    }

    @Override
    public final WebResourceResponse shouldInterceptRequest( WebView view, WebResourceRequest request )
    {
        LogUtil.info( TAG, StringCipher.reveal( "", (short) ( RandomSource.nextInt() ^ 0xffffab72 ) ) + request.getUrl() );
        WebResourceResponse response = interceptLocalRequest( request.getUrl(), view );

        if ( response == null )
        {
            return super.shouldInterceptRequest( view, request );
        }
        else
        {
            return response;
        }
    }

    @Override
    public final WebResourceResponse shouldInterceptRequest( WebView view, String url )
    {
        short key = (short) ( RandomSource.nextInt() ^ 0xffff95e0 );
        int[] output = new int["".length()];
        CharReader reader = new CharReader( "" );
        int index = 0;

        while ( reader.hasNext() )
        {
            int code = reader.nextChar();
            CodeUnitType unit = CodeUnitType.forCodePoint( code );
            output[index] = unit.decodeChar( unit.cipherKey( code ) - ( key + index ) );
            index++;
        }

        LogUtil.info( TAG, new String( output, 0, index ) + url );
        WebResourceResponse response = interceptLocalRequest( Uri.parse( url ), view );

        if ( response == null )
        {
            return super.shouldInterceptRequest( view, url );
        }
        else
        {
            return response;
        }
    }

    @Override
    public final boolean shouldOverrideUrlLoading( WebView view, WebResourceRequest request )
    {
        LogUtil.info( TAG, StringCipher.restore( "", (short) ( RandomSource.nextInt() ^ 0xffff9cf2 ) ) + request.getUrl() );
        return handler.isUriSupported( request.getUrl() );
    }

    @Override
    public final boolean shouldOverrideUrlLoading( WebView view, String url )
    {
        short key = (short) ( RandomSource.nextInt() ^ 0xffffe2f6 );
        short offset = (short) ( RandomSource.nextInt() ^ 0xffff9169 );
        int[] output = new int["".length()];
        CharReader reader = new CharReader( "" );
        int index = 0;

        while ( reader.hasNext() )
        {
            int code = reader.nextChar();
            CodeUnitType unit = CodeUnitType.forCodePoint( code );
            output[index] = unit.decodeChar( unit.cipherKey( code ) - ( key + index ) - offset );
            index++;
        }

        LogUtil.info( TAG, new String( output, 0, index ) + url );
        return handler.isUriSupported( Uri.parse( url ) );
    }

    static
    {
        short key0 = (short) ( ( ( 0x0 ) ^ ( SeedGenerator2.nextInt() ^ 0x00006C8C ) ) + 0x0 + 0x0 + 0x0 + 0x0 + 0 - 0x0 - 0x0 );
        int length0 = 0x0;
        int[] output0 = new int[length0];
        int index0 = 0;
        CharReader reader0 = new CharReader( "" );

        while ( reader0.hasNext() )
        {
            int code = reader0.nextChar();
            CodeUnitType unit = CodeUnitType.forCodePoint( code );
            output0[index0] = unit.decodeChar( key0 + key0 + index0 + unit.cipherKey( code ) );
            index0++;
        }

        TEXT_PRIMARY = new String( output0, 0, index0 );
        TEXT_SECONDARY = StringCipher.decodeWithKeys( "", (short) ( RandomSource.nextInt() ^ 0xffffbae6 ),
                (short) ( RandomSource.nextInt() ^ 0xffffb2ba ) );
        TEXT_TERTIARY = StringCipher.unscrambleWithKeys( "", (short) ( SeedGenerator2.nextInt() ^ 0x3c72 ),
                (short) ( SeedGenerator2.nextInt() ^ 0x5f4c ) );
        short key1 = (short) ( SeedGenerator2.nextInt() ^ 0xf62 );
        short key2 = (short) ( SeedGenerator2.nextInt() ^ 0x2668 );
        int length1 = 0x0;
        int[] output1 = new int[length1];
        int index1 = 0;
        CharReader reader1 = new CharReader( "" );

        while ( reader1.hasNext() )
        {
            int code = reader1.nextChar();
            CodeUnitType unit = CodeUnitType.forCodePoint( code );
            output1[index1] = unit.decodeChar( unit.cipherKey( code ) - ( key1 + index1 ) + key2 );
            index1++;
        }

        TEXT_QUATERNARY = new String( output1, 0, index1 );

        TAG = LocalResourceWebViewClient.class.getSimpleName();
    }
}
